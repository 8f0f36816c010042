/*
 * Draws a poster as one quad per pixel with nonzero alpha: pixel i sits at column i % 128, row i /
 * 128, and its four corners go through the top matrix of the stack with no scaling of their own.
 */
package io.sc3.peripherals.client.item

import io.sc3.peripherals.posters.PosterState
import net.minecraft.class_4587
import net.minecraft.class_4597

object PosterRenderer {
    /**
     * Corners in order around a cell; index 2 is (1, 1), the far corner.
     */
    private val corners = listOf(0 to 0, 0 to 1, 1 to 1, 1 to 0)

    /** Draws the poster 128 units square at z 0: a 1×1 quad for each pixel whose alpha isn't 0. */
    @JvmStatic
    fun draw(matrices: class_4587, vertexConsumers: class_4597, posterId: String, posterState: PosterState, light: Int, onHead: Boolean) {
        val matrix = matrices.stack.last()
        posterState.colors.forEachIndexed { i, color ->
            if (color ushr 24 == 0) return@forEachIndexed
            val x = (i % 128).toFloat()
            val y = (i / 128).toFloat()
            for ((dx, dy) in corners) {
                vertexConsumers.vertex(matrix, x + dx, y + dy, 0f, color, light)
            }
        }
    }
}
