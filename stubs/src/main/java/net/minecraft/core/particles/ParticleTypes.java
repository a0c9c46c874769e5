// Stand-in for Minecraft's ParticleTypes.
package net.minecraft.core.particles;

public final class ParticleTypes {
    /**
     * Only two of Minecraft's particle types exist here.
     */
    public static final SimpleParticleType WITCH = new SimpleParticleType("witch");
    public static final SimpleParticleType END_ROD = new SimpleParticleType("end_rod");

    private ParticleTypes() {
    }
}
