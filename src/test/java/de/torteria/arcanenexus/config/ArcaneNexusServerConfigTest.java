/*
 * Writes TOML into the test world's server config and checks that the values reach
 * ArcaneNexusEnvironment, ArcaneNexusMenu and the config getters, and that out-of-range values are
 * corrected.
 */
package de.torteria.arcanenexus.config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.torteria.arcanenexus.TestWorld;
import de.torteria.arcanenexus.menu.ArcaneNexusMenu;
import de.torteria.arcanenexus.world.ArcaneNexusEnvironment;

import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class ArcaneNexusServerConfigTest {
    @Test
    void worldConfigFileChangesTheSetupAndTheMenu() {
        // With pylon_radius 3, the four pylons 4 blocks out do not count; the single pylon 3 above
        // does. The one shelf at (2,0,2) gives power 1 against the configured 4.
        TestWorld world = new TestWorld("[setup]\nrequired_pylons = 2\npylon_radius = 3\nrequired_bookshelf_power = 4\n");
        world.pylons(4);
        world.place(TestWorld.NEXUS.offset(2, 0, 2), net.minecraft.world.level.block.Blocks.BOOKSHELF);
        assertEquals(0, ArcaneNexusEnvironment.pylonCount(world.level, TestWorld.NEXUS));
        world.place(TestWorld.NEXUS.offset(0, 3, 0), de.torteria.arcanenexus.ArcaneNexus.ARCANE_PYLON.get());
        ArcaneNexusMenu menu = world.open(ItemStack.EMPTY);
        assertEquals(2, menu.requiredPylons());
        assertEquals(1, menu.pylonCount());
        assertEquals(1, menu.bookshelfPower());
        assertEquals(4, menu.requiredBookshelfPower());
    }

    @Test
    void valuesOutOfRangeAreCorrectedAndStagingNeverFallsBelowTheBase() {
        // The bookshelf radius of 99 is clamped to 12 and the pylon radius of 0 is raised to 1.
        // The staged maximum of 5 is lifted to the base of 7.
        new TestWorld("[setup]\nbookshelf_radius = 99\npylon_radius = 0\nbase_level_without_pylons = 7\nstaged_maximum_level = 5\n");
        assertEquals(12, ArcaneNexusServerConfig.bookshelfRadius());
        assertEquals(1, ArcaneNexusServerConfig.pylonRadius());
        assertEquals(7, ArcaneNexusServerConfig.stagedMaximumLevel());
        // A world with no config file brings back the default staged maximum of 5, so config
        // values do not carry over between worlds.
        new TestWorld();
        assertEquals(5, ArcaneNexusServerConfig.stagedMaximumLevel());
    }
}
