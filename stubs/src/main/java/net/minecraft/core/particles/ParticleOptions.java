// Stand-in for Minecraft's ParticleOptions, part of the stand-in host in stubs/.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
