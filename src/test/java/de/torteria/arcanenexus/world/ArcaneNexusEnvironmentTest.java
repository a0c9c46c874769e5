/*
 * Checks ArcaneNexusEnvironment's queries and the particles of the nexus and pylon blocks against
 * TestWorld setups around the fixed NEXUS position. Each test builds a fresh TestWorld, sometimes
 * from config text, places blocks, and compares the results on world.level with expected numbers.
 * The particles helper returns only the output of one animateTick on the client level. Every tick
 * draws from the one static RANDOM, so the draws a call sees depend on how many calls came before
 * it.
 */
package de.torteria.arcanenexus.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.torteria.arcanenexus.ArcaneNexus;
import de.torteria.arcanenexus.TestWorld;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class ArcaneNexusEnvironmentTest {
    private static final BlockPos NEXUS = TestWorld.NEXUS;
    private static final RandomSource RANDOM = RandomSource.create(42L);

    @Test
    void readsBookshelfPowerPylonsAndFullCharge() {
        TestWorld world = new TestWorld();
        world.pylons(2);
        world.shelves(10);
        assertEquals(10, ArcaneNexusEnvironment.bookshelfPower(world.level, NEXUS));
        assertEquals(2, ArcaneNexusEnvironment.pylons(world.level, NEXUS).size());
        assertFalse(ArcaneNexusEnvironment.isMaxed(world.level, NEXUS));
        world.fullyCharged();
        assertTrue(ArcaneNexusEnvironment.isMaxed(world.level, NEXUS));
    }

    @Test
    void nexusAndPylonParticlesFollowTheSetup() {
        TestWorld world = new TestWorld();
        Block nexus = ArcaneNexus.ARCANE_NEXUS.get();
        Block pylon = ArcaneNexus.ARCANE_PYLON.get();
        BlockPos counted = NEXUS.offset(4, 0, 0);
        world.pylons(2);
        // Expected counts are written as sums of parts; here the nexus is expected to give 4 + 2
        // particles with two pylons placed.
        assertEquals(4 + 2, particles(world, nexus, NEXUS).size());
        List<ParticleOptions> stream = particles(world, pylon, counted);
        // The counted pylon, four blocks east of NEXUS, is expected to add 3 + 4 particles, the
        // last of them an end rod.
        assertEquals(3 + 4, stream.size());
        assertEquals(ParticleTypes.END_ROD, stream.getLast());

        world.fullyCharged();
        List<ParticleOptions> charged = particles(world, nexus, NEXUS);
        // 4 + 4 + 8 + 2 is 18 particles, so subList(16, 18) takes the last two, which are expected
        // to be a witch particle and then an end rod.
        assertEquals(4 + 4 + 8 + 2, charged.size());
        assertEquals(List.of(ParticleTypes.WITCH, ParticleTypes.END_ROD), charged.subList(16, 18));
        assertEquals(3 + 2 + 4, particles(world, pylon, counted).size());
        BlockPos uncounted = NEXUS.offset(0, 0, 5);
        world.place(uncounted, pylon);
        assertEquals(3, particles(world, pylon, uncounted).size());

        BlockPos idle = NEXUS.offset(40, 0, 0);
        int endRods = 0;
        // Each of the 300 ticks at idle must add exactly 3 particles that are not end rods, so
        // size minus 3 counts that tick's end rods; the window of 70 to 130 is centred on 100, a
        // third of the calls.
        for (int call = 0; call < 300; call++) {
            List<ParticleOptions> added = particles(world, pylon, idle);
            assertEquals(3, added.stream().filter(options -> options != ParticleTypes.END_ROD).count());
            endRods += added.size() - 3;
        }
        assertTrue(endRods > 70 && endRods < 130, "idle end rods: " + endRods);
    }

    @Test
    void shelvesNeedTheGapRingAClearLineAndAreCappedAtTheRequirement() {
        TestWorld world = new TestWorld();
        // Only one of these five shelves is expected to count: (1,0,0) touches the nexus, and
        // (-2,0,0) has stone at (-1,0,0) between them, the gap-ring and clear-line cases of the
        // test name.
        world.place(NEXUS.offset(1, 0, 0), Blocks.BOOKSHELF);
        world.place(NEXUS.offset(0, 2, 2), Blocks.BOOKSHELF);
        world.place(NEXUS.offset(0, 1, 2), Blocks.BOOKSHELF);
        world.place(NEXUS.offset(-2, 0, 0), Blocks.BOOKSHELF);
        world.place(NEXUS.offset(-1, 0, 0), Blocks.STONE);
        world.place(NEXUS.offset(2, 0, 1), Blocks.BOOKSHELF);
        assertEquals(1, ArcaneNexusEnvironment.bookshelfPower(world.level, NEXUS));
        world.shelves(40);
        // After shelves(40) the power is expected to stop at 15, the cap that the test name puts
        // at the requirement.
        assertEquals(15, ArcaneNexusEnvironment.bookshelfPower(world.level, NEXUS));

        TestWorld narrow = new TestWorld("setup.bookshelf_radius = 1\n");
        narrow.place(NEXUS.offset(1, 1, 1), Blocks.BOOKSHELF);
        narrow.shelves(3);
        assertEquals(1, ArcaneNexusEnvironment.bookshelfPower(narrow.level, NEXUS));

        TestWorld wide = new TestWorld("setup.bookshelf_radius = 3\n");
        wide.place(NEXUS.offset(3, 0, 1), Blocks.BOOKSHELF);
        wide.place(NEXUS.offset(-3, 1, -1), Blocks.BOOKSHELF);
        // Stone at (-2,1,-1) sits between the shelf at (-3,1,-1) and the nexus, and a power of 1
        // is expected from the two shelves.
        wide.place(NEXUS.offset(-2, 1, -1), Blocks.STONE);
        assertEquals(1, ArcaneNexusEnvironment.bookshelfPower(wide.level, NEXUS));
    }

    @Test
    void pylonsCountWithinTheRadiusIn3dNearestFirst() {
        TestWorld world = new TestWorld();
        BlockPos above = NEXUS.offset(0, 5, 0);
        world.place(above, ArcaneNexus.ARCANE_PYLON.get());
        world.place(NEXUS.offset(3, 4, 1), ArcaneNexus.ARCANE_PYLON.get());
        // above is 5 blocks straight up, a distSqr of 25, while (3,4,1) gives 9 + 16 + 1 = 26, so
        // only above is expected inside the radius.
        assertEquals(List.of(above), ArcaneNexusEnvironment.pylons(world.level, NEXUS));
        assertEquals(NEXUS, ArcaneNexusEnvironment.nearestNexus(world.level, above).orElseThrow());
        world.pylons(4);
        assertEquals(4, ArcaneNexusEnvironment.pylonCount(world.level, NEXUS));
        // After pylons(4) the count is expected to be 4, and the list is expected to no longer
        // include above.
        assertFalse(ArcaneNexusEnvironment.pylons(world.level, NEXUS).contains(above));
    }

    @Test
    void requirementsOfZeroAreAlwaysMet() {
        TestWorld world = new TestWorld("[setup]\nrequired_bookshelf_power = 0\nrequired_pylons = 0\n");
        world.fullyCharged();
        // fullyCharged still gives power 0 and no pylons here, yet isMaxed holds because both
        // requirements are 0.
        assertEquals(0, ArcaneNexusEnvironment.bookshelfPower(world.level, NEXUS));
        assertTrue(ArcaneNexusEnvironment.pylons(world.level, NEXUS).isEmpty());
        assertTrue(ArcaneNexusEnvironment.isMaxed(world.level, NEXUS));
    }

    private static List<ParticleOptions> particles(TestWorld world, Block block, BlockPos pos) {
        Level level = world.client.level;
        level.particles.clear();
        block.animateTick(block.defaultBlockState(), level, pos, RANDOM);
        return level.particles.stream().map(Level.Particle::options).toList();
    }
}
