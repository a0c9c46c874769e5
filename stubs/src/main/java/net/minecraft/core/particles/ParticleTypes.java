// Stand-in for Minecraft's ParticleTypes, part of the stand-in host in stubs/.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final SimpleParticleType WITCH = new SimpleParticleType("witch");
    public static final SimpleParticleType END_ROD = new SimpleParticleType("end_rod");

    private ParticleTypes() {
    }
}
