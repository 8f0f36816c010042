// Stand-in for the game (Minecraft): only the members this mod calls, under the names it calls them.
package net.minecraft

import org.joml.Matrix4f
import org.joml.Quaternionf
import org.joml.Vector3f

enum class class_1269 { field_5811, field_5812 }

class class_1937

class class_1309(private val world: class_1937) {
    fun method_37908() = world
}

open class class_1792

class class_1799(private val item: class_1792, private val nbt: class_2487? = null) {
    fun method_7909() = item
    fun method_7969() = nbt
}

class class_2499(vararg values: Any) : ArrayList<Any>(values.asList())

class class_2487 : HashMap<String, Any>() {
    fun method_10545(key: String) = containsKey(key)
    fun method_10554(key: String, type: Int) =
        (get(key) as? class_2499)?.takeIf { type == 5 && it.all { v -> v is Float } } ?: class_2499()
}

class class_4587 {
    val stack = ArrayDeque(listOf(Matrix4f()))
    fun method_22903() = stack.addLast(Matrix4f(stack.last()))
    fun method_22909() { stack.removeLast() }
    fun method_46416(x: Float, y: Float, z: Float) { stack.last().translate(x, y, z) }
    fun method_22905(x: Float, y: Float, z: Float) { stack.last().scale(x, y, z) }
    /**
     * Only this one matrix is rotated here; in the game, each stack entry also holds a normal
     * matrix, and rotation updates that matrix too.
     */
    fun method_22907(rotation: Quaternionf) { stack.last().rotate(rotation) }
}

enum class class_7833(private val x: Float, private val y: Float, private val z: Float) {
    field_40714(1f, 0f, 0f), field_40716(0f, 1f, 0f), field_40718(0f, 0f, 1f);
    fun rotationDegrees(deg: Float) = Quaternionf().rotationAxis(org.joml.Math.toRadians(deg), x, y, z)
}

// The renderer: keeps each vertex drawn, placed by the matrix.
class class_4597 {
    data class Vertex(val pos: Vector3f, val color: Int, val light: Int)
    val vertices = mutableListOf<Vertex>()
    fun vertex(matrix: Matrix4f, x: Float, y: Float, z: Float, color: Int, light: Int) {
        vertices += Vertex(matrix.transformPosition(Vector3f(x, y, z)), color, light)
    }
}
