// Stand-in for Minecraft's SimpleParticleType, part of the stand-in host in stubs/.
package net.minecraft.core.particles;

public record SimpleParticleType(String name) implements ParticleOptions {
}
