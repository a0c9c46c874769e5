// Stand-in for Minecraft's HolderLookup.
package net.minecraft.core;

import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;

public interface HolderLookup {
    interface RegistryLookup<T> {
        Stream<Holder.Reference<T>> listElements();

        Holder.Reference<T> getOrThrow(ResourceKey<T> key);
    }
}
