/*
 * Checks PosterHeadFeatureRenderer.render on the stub game classes: what it returns, which pixels
 * become vertices and where they land, and when translate, scale and rotate tags move them.
 * Positions are compared with the matrix chain that expected() builds.
 */
package io.sc3.peripherals.client.item

import io.sc3.peripherals.posters.PosterItem
import io.sc3.peripherals.posters.PosterState
import net.minecraft.*
import org.joml.Matrix4f
import org.joml.Vector3f
import org.junit.Assert.assertEquals
import org.junit.Test

class PosterHeadFeatureRendererTest {
    private val world = class_1937()
    private val matrices = class_4587()
    private val out = class_4597()

    private fun render(item: class_1792, vararg tags: Pair<String, Any>) =
        PosterHeadFeatureRenderer.render(matrices, out, class_1309(world), class_1799(item, class_2487().apply { putAll(tags) }), 240)

    // Pixel (0,0)'s far corner as drawn, and as [transform] should place it
    private fun corner(vararg tags: Pair<String, Any>): Vector3f {
        // out is shared by every render in a test, so it is emptied first.
        out.vertices.clear()
        render(PosterItem(), "posterId" to "p", *tags)
        return out.vertices[2].pos
    }
    /**
     * With no transform, corner (1, 1, 0) lands 1/128 × 0.5 = 0.00390625 past the translation, at
     * (-0.24609375, -0.49609375, -0.265625).
     */
    private fun expected(transform: Matrix4f.() -> Unit = {}) = Matrix4f().translate(-0.25f, -0.5f, -0.265625f)
        .scale(0.5f).apply(transform).scale(1 / 128f).transformPosition(Vector3f(1f, 1f, 0f))

    init {
        PosterState.posters[world to "p"] = PosterState().apply {
            // Pixel 1 has alpha 0, so only pixel 0 and the last pixel draw, giving two quads.
            colors[0] = 0xFF102030.toInt(); colors[1] = 0x00FFFFFF; colors[128 * 128 - 1] = -1
        }
    }

    @Test fun drawsOpaquePixelsAtFrontOfHead() {
        assertEquals(class_1269.field_5812, render(PosterItem(), "posterId" to "p"))
        assertEquals(8, out.vertices.size)
        assertEquals(class_4597.Vertex(Vector3f(-0.25f, -0.5f, -0.265625f), 0xFF102030.toInt(), 240), out.vertices[0])
        // Vertex 6 is the far corner of the last pixel, (127, 127): 128 / 128 × 0.5 = 0.5 past the
        // origin.
        assertEquals(Vector3f(0.25f, 0f, -0.265625f), out.vertices[6].pos)
        // Every push made while rendering must have been popped.
        assertEquals(listOf(Matrix4f()), matrices.stack.toList())
    }

    @Test fun drawsNothingWithoutPosterIdOrState() {
        assertEquals(class_1269.field_5811, render(class_1792(), "posterId" to "p"))
        assertEquals(class_1269.field_5811, render(PosterItem()))
        assertEquals(class_1269.field_5811, render(PosterItem(), "posterId" to "none"))
        assertEquals(emptyList<Any>(), out.vertices)
    }

    @Test fun firstNonPassListenerEnablesNbtTransforms() {
        // With no listener registered yet, the tags are ignored.
        assertEquals(expected(), corner("translate" to class_2499(0f, 1f, 0f)))
        val calls = mutableListOf<String>()
        for ((name, result) in listOf("a" to class_1269.field_5811, "b" to class_1269.field_5812, "c" to class_1269.field_5811))
            PosterHeadFeatureRenderer.APPLY_TRANSFORMS_EVENT.register { _, _, _ -> calls += name; result }
        assertEquals(expected { translate(0f, 1f, 0f) }, corner("translate" to class_2499(0f, 1f, 0f)))
        // b is the first listener not to return field_5811, so the invoker stops there and c never
        // runs.
        assertEquals(listOf("a", "b"), calls)
        // Translate and scale lists with two values are ignored.
        assertEquals(expected(), corner("translate" to class_2499(0f, 1f)))
        assertEquals(expected { scale(2f, 3f, 4f) }, corner("scale" to class_2499(2f, 3f, 4f)))
        assertEquals(expected(), corner("scale" to class_2499(2f, 3f)))
        val right = Math.PI.toFloat() / 2
        // Rotate takes its angles in degrees and is expected to accept two values, with the third
        // read as 0.
        assertEquals(expected { rotateXYZ(right, right, 0f) }, corner("rotate" to class_2499(90f, 90f)))
    }
}
