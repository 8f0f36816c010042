// Stands in for the game's head feature renderer: draws a poster read from standard input on a head.
import io.sc3.peripherals.client.item.PosterHeadFeatureRenderer
import io.sc3.peripherals.posters.PosterItem
import io.sc3.peripherals.posters.PosterState
import net.minecraft.*

fun main(args: Array<String>) {
    val world = class_1937()
    val state = PosterState()
    generateSequence(::readLine).take(128).forEachIndexed { y, row ->
        row.take(128).forEachIndexed { x, c -> if (c == '#') state.colors[y * 128 + x] = 0xFF000000.toInt() }
    }
    PosterState.posters[world to "example"] = state
    val nbt = class_2487().apply { put("posterId", "example") }
    for (arg in args) {
        if (arg == "custom") PosterHeadFeatureRenderer.APPLY_TRANSFORMS_EVENT.register { _, _, _ -> class_1269.field_5812 }
        else nbt[arg.substringBefore('=')] = class_2499(*arg.substringAfter('=').split(',').map(String::toFloat).toTypedArray())
    }
    val out = class_4597()
    println(PosterHeadFeatureRenderer.render(class_4587(), out, class_1309(world), class_1799(PosterItem(), nbt), 240))
    out.vertices.chunked(4).forEach { quad -> println(quad.joinToString("  ") { "${it.pos.x} ${it.pos.y} ${it.pos.z}" }) }
}
