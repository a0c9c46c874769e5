// Stand-in for Minecraft's DustParticleOptions (RGB colour and scale), part of the stand-in host in stubs/.
package net.minecraft.core.particles;

public record DustParticleOptions(int color, float scale) implements ParticleOptions {
}
