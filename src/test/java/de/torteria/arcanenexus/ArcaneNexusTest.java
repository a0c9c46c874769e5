/*
 * Starts mod loading and checks what registration and the block and item classes produce: the
 * loaded mod's server config, that every deferred block and item resolves to the object the
 * built-in registries hold, the creative tab's title, icon and item order, each block's drops, and
 * the hardness, resistance, light and other properties of each block. Each test calls
 * ModLoader.start() itself before reading any holder through get(), so the tests do not depend on
 * the order in which they run.
 */
package de.torteria.arcanenexus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.torteria.arcanenexus.config.ArcaneNexusServerConfig;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.IronBarsBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.TransparentBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.config.ModConfig;
import org.junit.jupiter.api.Test;

class ArcaneNexusTest {
    @Test
    void loadingTheModRegistersEveryEntryAndTheServerConfig() {
        // The mod must be the first container returned, and its first config must be the server
        // spec, which a world later reads as arcane_nexus-server.toml.
        List<ModContainer> mods = ModLoader.start();
        assertEquals(ArcaneNexus.MODID, mods.getFirst().getModId());
        ModConfig config = mods.getFirst().getConfigs().getFirst();
        assertEquals(ModConfig.Type.SERVER, config.type());
        assertEquals("arcane_nexus-server.toml", config.fileName());
        assertEquals(ArcaneNexusServerConfig.SPEC, config.spec());

        // The counts pin both registers exactly, so adding or removing a block or item means
        // updating these numbers.
        assertEquals(11, ArcaneNexus.BLOCKS.getEntries().size());
        assertEquals(12, ArcaneNexus.ITEMS.getEntries().size());
        // Each holder must resolve to the very object the built-in registry holds under its id,
        // which shows the entry reached the game registry and not only the deferred register.
        for (var holder : ArcaneNexus.BLOCKS.getEntries()) {
            assertEquals(holder.get(), BuiltInRegistries.BLOCK.getValue(holder.getId()));
        }
        for (var holder : ArcaneNexus.ITEMS.getEntries()) {
            assertEquals(holder.get(), BuiltInRegistries.ITEM.getValue(holder.getId()));
        }
        // The menu type is looked up by the literal id arcane_nexus:arcane_nexus, so renaming its
        // registration breaks this line.
        assertEquals(ArcaneNexus.ARCANE_NEXUS_MENU.get(), BuiltInRegistries.MENU.getValue(Identifier.fromNamespaceAndPath("arcane_nexus", "arcane_nexus")));
        // Reference equality (==) requires the registered tab instance itself, not just an equal
        // one.
        assertTrue(ArcaneNexus.ARCANE_TAB.get() == BuiltInRegistries.CREATIVE_MODE_TAB.getValue(ArcaneNexus.ARCANE_TAB.getId()));
    }

    @Test
    void creativeTabShowsItsTranslatedTitleTheCoreAndTheTwelveItemsInOrder() {
        ModLoader.start();
        CreativeModeTab tab = ArcaneNexus.ARCANE_TAB.get();
        assertEquals("Arcane Nexus", tab.getDisplayName().getString());
        assertTrue(tab.getIconItem().is(ArcaneNexus.ARCANE_CORE.get()));
        // Ordered lists are compared, so the tab must show exactly the ITEMS entries in
        // registration order; reordering registrations fails here.
        assertEquals(ArcaneNexus.ITEMS.getEntries().stream().map(DeferredHolder::get).toList(),
                tab.getDisplayItems(new CreativeModeTab.ItemDisplayParameters(false)).stream().map(ItemStack::getItem).toList());
    }

    @Test
    void eachBlockDropsItselfAndTheLampOnlyForAPickaxe() {
        ModLoader.start();
        ItemStack pickaxe = new ItemStack(Items.DIAMOND_PICKAXE);
        // A diamond pickaxe is used so that blocks that need the correct tool still drop; each
        // must drop exactly one item whose id equals the block's id.
        for (DeferredHolder<Block, ? extends Block> holder : ArcaneNexus.BLOCKS.getEntries()) {
            List<ItemStack> drops = Block.getDrops(holder.get().defaultBlockState(), pickaxe);
            assertEquals(1, drops.size());
            assertEquals(holder.getId(), drops.getFirst().getItem().id());
            assertEquals(1, drops.getFirst().getCount());
        }
        // A slab in its "double" TYPE state drops two slab items, not one.
        assertEquals(2, Block.getDrops(ArcaneNexus.ARCANE_SLAB.get().defaultBlockState().setValue(SlabBlock.TYPE, "double"), pickaxe).getFirst().getCount());
        // The lamp requires the correct tool (asserted below), so a sword yields no drop at all.
        assertTrue(Block.getDrops(ArcaneNexus.ARCANE_LAMP_BLOCK.get().defaultBlockState(), new ItemStack(Items.DIAMOND_SWORD)).isEmpty());
        // The brick still drops with an empty hand, so it does not require a tool.
        assertEquals(1, Block.getDrops(ArcaneNexus.ARCANE_BRICK.get().defaultBlockState(), ItemStack.EMPTY).size());
    }

    @Test
    void blocksAndItemsKeepWhatTheirClassesAndRegistrationSet() {
        ModLoader.start();
        // The arguments are hardness, blast resistance and light on the default state: the Nexus
        // is 5/1200/9 and the Pylon 7/1200/10.
        assertBlock(ArcaneNexus.ARCANE_NEXUS.get(), 5.0F, 1200.0F, 9);
        assertBlock(ArcaneNexus.ARCANE_PYLON.get(), 7.0F, 1200.0F, 10);
        assertFalse(ArcaneNexus.ARCANE_NEXUS.get().properties().canOcclude);
        assertFalse(ArcaneNexus.ARCANE_PYLON.get().properties().canOcclude);
        // All eight decorative blocks are 1/10 and give no light; for the brick, glass block and
        // glass panel, these values come from the strength their constructors force.
        for (Block block : List.of(ArcaneNexus.ARCANE_BRICK.get(), ArcaneNexus.ARCANE_SLAB.get(), ArcaneNexus.ARCANE_STONEBLOCK.get(),
                ArcaneNexus.ARCANE_STONE_WALL.get(), ArcaneNexus.ARCANE_PILLAR.get(), ArcaneNexus.ARCANE_GLASS_BLOCK.get(),
                ArcaneNexus.ARCANE_GLASS_PANEL.get(), ArcaneNexus.ARCANE_STAIRS.get())) {
            assertBlock(block, 1.0F, 10.0F, 0);
        }
        assertTrue(ArcaneNexus.ARCANE_GLASS_BLOCK.get() instanceof TransparentBlock);
        assertTrue(ArcaneNexus.ARCANE_GLASS_PANEL.get() instanceof IronBarsBlock);
        // The stairs are built on the brick's default state.
        assertEquals(ArcaneNexus.ARCANE_BRICK.get().defaultBlockState(), ((StairBlock) ArcaneNexus.ARCANE_STAIRS.get()).baseState());

        // The wall must not occlude, must not conduct redstone at any position (checked with a
        // null level at BlockPos.ZERO) and must be forced solid.
        BlockBehaviour.Properties wall = ArcaneNexus.ARCANE_STONE_WALL.get().properties();
        assertFalse(wall.canOcclude);
        assertFalse(wall.isRedstoneConductor.test(null, null, BlockPos.ZERO));
        assertTrue(wall.forceSolidOn);

        // The lamp is hardness 1, resistance 6 and light 15, needs the correct tool, uses the
        // amethyst sound, has post-processing and emissive rendering on, lets skylight through and
        // dampens no light.
        Block lamp = ArcaneNexus.ARCANE_LAMP_BLOCK.get();
        assertBlock(lamp, 1.0F, 6.0F, 15);
        assertTrue(lamp.properties().requiresCorrectToolForDrops);
        assertEquals(SoundType.AMETHYST, lamp.properties().soundType);
        assertTrue(lamp.properties().postProcess.test(lamp.defaultBlockState(), null, BlockPos.ZERO));
        assertTrue(lamp.properties().emissiveRendering.test(lamp.defaultBlockState(), null, BlockPos.ZERO));
        assertTrue(lamp.defaultBlockState().propagatesSkylightDown());
        assertEquals(0, lamp.defaultBlockState().getLightDampening());

        // The brick item resists fire but the slab item does not, so fire resistance is set per
        // item and not for the whole set.
        assertTrue(ArcaneNexus.ARCANE_BRICK_ITEM.get().isFireResistant());
        assertFalse(ArcaneNexus.ARCANE_SLAB_ITEM.get().isFireResistant());
        assertEquals(Rarity.RARE, ArcaneNexus.ARCANE_CORE.get().getRarity());
    }

    /**
     * Properties are read directly, and light is evaluated on the default state only, so a
     * state-dependent light function is checked for that one state.
     */
    private static void assertBlock(Block block, float hardness, float resistance, int light) {
        assertEquals(hardness, block.properties().destroyTime);
        assertEquals(resistance, block.properties().explosionResistance);
        assertEquals(light, block.properties().lightEmission.applyAsInt(block.defaultBlockState()));
    }
}
