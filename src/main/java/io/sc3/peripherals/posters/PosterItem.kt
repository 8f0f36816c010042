/*
 * Reads a stack's poster id from its tags, null unless it is a string, and finds that poster's
 * picture by world and id.
 */
package io.sc3.peripherals.posters

import net.minecraft.class_1792
import net.minecraft.class_1799
import net.minecraft.class_1937

class PosterItem : class_1792() {
    companion object {
        fun getPosterId(stack: class_1799) = stack.method_7969()?.get("posterId") as? String
        fun getPosterState(id: String, world: class_1937) = PosterState.posters[world to id]
    }
}
