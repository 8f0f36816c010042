/*
 * Draws a poster item worn on an entity's head. render checks that the stack is a PosterItem and
 * looks up its id and state in the entity's world. It then pushes a matrix, applies fixed head
 * alignment and asks APPLY_TRANSFORMS_EVENT whether the stack's NBT translate, scale and rotate
 * should also apply. Finally it scales to pixel units and hands drawing to PosterRenderer,
 * returning field_5812 when drawn and field_5811 otherwise.
 */
package io.sc3.peripherals.client.item

import io.sc3.peripherals.posters.PosterItem
import io.sc3.peripherals.posters.PosterState
import io.sc3.peripherals.util.toFloatList

import net.fabricmc.fabric.api.event.Event
import net.fabricmc.fabric.api.event.EventFactory
import net.minecraft.class_1269
import net.minecraft.class_1309
import net.minecraft.class_1799
import net.minecraft.class_4587
import net.minecraft.class_4597
import net.minecraft.class_7833

object PosterHeadFeatureRenderer {
    /**
     * Event called before rendering a poster on an entity's head. Allows custom effects by
     * manipulating the [class_4587]. The first listener returning anything other than
     * [class_1269.field_5811] stops the remaining listeners, and that result enables the
     * custom NBT transforms.
     */
    val APPLY_TRANSFORMS_EVENT: Event<Function3<class_4587, class_1309, class_1799, class_1269>> = EventFactory.createArrayBacked(Function3::class.java) { cb ->
        { matrices: class_4587, entity: class_1309, itemStack: class_1799 ->
            cb.fold(class_1269.field_5811) { result, callback ->
                if (result != class_1269.field_5811) {
                    // The fold still visits every callback, but once a non-pass result is carried,
                    // it passes that result on without calling later listeners.
                    result
                } else {
                    callback(matrices, entity, itemStack)
                }
            }
        }
    }

    @JvmStatic
    fun render(
        matrices: class_4587,
        vertexConsumers: class_4597,
        entity: class_1309,
        itemStack: class_1799,
        light: Int
    ): class_1269 {
        if (itemStack.method_7909() is PosterItem) {
            // Both early returns happen before the push, so no pop is needed on these paths.
            val posterId = PosterItem.getPosterId(itemStack)?: return class_1269.field_5811
            val posterState = PosterItem.getPosterState(posterId, entity.method_37908())?: return class_1269.field_5811

            // This push is paired with the pop below, so every transform stays local to this one
            // draw.
            matrices.method_22903()
            // Align to floating center of head
            matrices.method_46416(-0.25f, -0.5f, -0.25f)
            // Shift towards front of head
            matrices.method_46416(0f, 0f, -1 / 64f)
            // Scale and plane orientation
            matrices.method_22905(0.5f, 0.5f, 0.5f)

            // With no listeners the fold returns its field_5811 seed, so the NBT transforms are
            // skipped by default.
            if (APPLY_TRANSFORMS_EVENT.invoker()(matrices, entity, itemStack) != class_1269.field_5811) {
                // Custom translate, scale, and rotate
                val nbt = itemStack.method_7969()
                if (nbt != null) {
                    if (nbt.method_10545("translate")) {
                        // Type 5 reads the list as floats. A list whose length is not 3, such as
                        // [1, 2], is ignored and leaves the matrix unchanged.
                        val translate = nbt.method_10554("translate", 5).toFloatList()
                        if (translate.size == 3) {
                            matrices.method_46416(translate[0], translate[1], translate[2])
                        }
                    }
                    if (nbt.method_10545("scale")) {
                        val scale = nbt.method_10554("scale", 5).toFloatList()
                        if (scale.size == 3) {
                            matrices.method_22905(scale[0], scale[1], scale[2])
                        }
                    }
                    if (nbt.method_10545("rotate")) {
                        val rotate = nbt.method_10554("rotate", 5).toFloatList()
                        // Rotations apply in X, Y, Z order, each only if present, so [90] rotates
                        // only about X.
                        rotate.getOrNull(0)?.let { x -> matrices.method_22907(class_7833.field_40714.rotationDegrees(x)) }
                        rotate.getOrNull(1)?.let { y -> matrices.method_22907(class_7833.field_40716.rotationDegrees(y)) }
                        rotate.getOrNull(2)?.let { z -> matrices.method_22907(class_7833.field_40718.rotationDegrees(z)) }
                    }
                }
            }

            // Scale to pixel width
            matrices.method_22905(1 / 128f, 1 / 128f, 1 / 128f)

            PosterRenderer.draw(matrices, vertexConsumers, posterId, posterState, light, true)

            matrices.method_22909()
            // field_5812 tells the caller that the poster was drawn.
            return class_1269.field_5812
        } else {
            return class_1269.field_5811
        }
    }
}
