// Stand-in for Minecraft's Registry: ids to values in registration order.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Registry<T> implements HolderLookup.RegistryLookup<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, Holder.Reference<T>> entries = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    public Holder.Reference<T> register(Identifier id, T value) {
        Holder.Reference<T> holder = new Holder.Reference<>(ResourceKey.create(key, id), value);
        // A repeated id silently replaces the holder and keeps its first place in order;
        // Minecraft's registry throws on a duplicate key.
        entries.put(id, holder);
        return holder;
    }

    public T getValue(Identifier id) {
        Holder.Reference<T> holder = entries.get(id);
        return holder == null ? null : holder.value();
    }

    @Override
    public Stream<Holder.Reference<T>> listElements() {
        return entries.values().stream();
    }

    @Override
    public Holder.Reference<T> getOrThrow(ResourceKey<T> entryKey) {
        Holder.Reference<T> holder = entries.get(entryKey.identifier());
        if (holder == null) {
            throw new IllegalStateException("Missing " + entryKey.identifier());
        }
        return holder;
    }
}
