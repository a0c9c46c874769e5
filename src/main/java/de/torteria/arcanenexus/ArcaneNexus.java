/*
 * Declares this mod's deferred registers and fills them with every block, item, menu type and
 * creative tab. It also hooks those registers to the mod event bus when the loader constructs the
 * mod class. Static fields add entries when the class loads, but nothing is registered until the
 * constructor attaches each register to the bus. Block items refer to their blocks through
 * deferred handles. The stairs block and the creative tab call get() inside suppliers, so they
 * depend on the referenced entries already being registered when those suppliers run.
 */
package de.torteria.arcanenexus;

import de.torteria.arcanenexus.block.ArcaneBrickBlock;
import de.torteria.arcanenexus.block.ArcaneGlassBlockBlock;
import de.torteria.arcanenexus.block.ArcaneGlassPanelBlock;
import de.torteria.arcanenexus.block.ArcaneLampBlock;
import de.torteria.arcanenexus.block.ArcaneNexusBlock;
import de.torteria.arcanenexus.block.ArcanePillarBlock;
import de.torteria.arcanenexus.block.ArcanePylonBlock;
import de.torteria.arcanenexus.block.ArcaneSlabBlock;
import de.torteria.arcanenexus.block.ArcaneStoneWallBlock;
import de.torteria.arcanenexus.block.ArcaneStoneblockBlock;
import de.torteria.arcanenexus.config.ArcaneNexusServerConfig;
import de.torteria.arcanenexus.menu.ArcaneNexusMenu;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Registers the arcane nexus block, menu, item, content and settings for this mod.
 */
@Mod(ArcaneNexus.MODID)
public final class ArcaneNexus {
    public static final String MODID = "arcane_nexus";

    /**
     * These registers only collect suppliers; each must be attached to the event bus in the
     * constructor, or its entries are never created.
     */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(MODID);
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MODID);
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, MODID);
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);

    /**
     * Hardness 5 and blast resistance 1200, with a constant light level of 9 in every state.
     * noOcclusion stops it being culled and shaded like a full opaque cube.
     */
    public static final DeferredBlock<ArcaneNexusBlock> ARCANE_NEXUS = BLOCKS.registerBlock(
            "arcane_nexus",
            ArcaneNexusBlock::new,
            properties -> properties
                    .mapColor(MapColor.COLOR_PURPLE)
                    .strength(5.0F, 1200.0F)
                    .lightLevel(state -> 9)
                    .noOcclusion());

    /**
     * Uses the same name as the block, so the item id matches the block id.
     */
    public static final DeferredItem<BlockItem> ARCANE_NEXUS_ITEM =
            ITEMS.registerSimpleBlockItem("arcane_nexus", ARCANE_NEXUS);

    /**
     * Harder to mine than the nexus (7 against 5) and slightly brighter (10 against 9).
     */
    public static final DeferredBlock<ArcanePylonBlock> ARCANE_PYLON = BLOCKS.registerBlock(
            "arcane_pylon",
            ArcanePylonBlock::new,
            properties -> properties
                    .mapColor(MapColor.COLOR_PURPLE)
                    .strength(7.0F, 1200.0F)
                    .lightLevel(state -> 10)
                    .noOcclusion());

    public static final DeferredItem<BlockItem> ARCANE_PYLON_ITEM =
            ITEMS.registerSimpleBlockItem("arcane_pylon", ARCANE_PYLON);

    /**
     * A standalone item with rare rarity and a stack size of 64, also used as the creative tab
     * icon.
     */
    public static final DeferredItem<Item> ARCANE_CORE = ITEMS.registerSimpleItem(
            "arcane_core",
            properties -> properties.stacksTo(64).rarity(Rarity.RARE));

    public static final DeferredBlock<ArcaneBrickBlock> ARCANE_BRICK = BLOCKS.registerBlock("arcane_brick", ArcaneBrickBlock::new);

    /**
     * Built by hand instead of with registerSimpleBlockItem so the item can be fire resistant.
     * useBlockDescriptionPrefix keeps its name on the block's translation key, as the simple
     * helper would.
     */
    public static final DeferredItem<BlockItem> ARCANE_BRICK_ITEM = ITEMS.registerItem("arcane_brick", properties -> new BlockItem(ARCANE_BRICK.get(),
            properties.fireResistant().useBlockDescriptionPrefix()));

    public static final DeferredBlock<ArcaneSlabBlock> ARCANE_SLAB = BLOCKS.registerBlock("arcane_slab", ArcaneSlabBlock::new);
    public static final DeferredItem<BlockItem> ARCANE_SLAB_ITEM = ITEMS.registerSimpleBlockItem("arcane_slab", ARCANE_SLAB);

    public static final DeferredBlock<ArcaneStoneblockBlock> ARCANE_STONEBLOCK = BLOCKS.registerBlock("arcane_stoneblock", ArcaneStoneblockBlock::new);
    public static final DeferredItem<BlockItem> ARCANE_STONEBLOCK_ITEM = ITEMS.registerSimpleBlockItem("arcane_stoneblock", ARCANE_STONEBLOCK);

    public static final DeferredBlock<ArcaneStoneWallBlock> ARCANE_STONE_WALL = BLOCKS.registerBlock("arcane_stone_wall", ArcaneStoneWallBlock::new);
    public static final DeferredItem<BlockItem> ARCANE_STONE_WALL_ITEM = ITEMS.registerSimpleBlockItem("arcane_stone_wall", ARCANE_STONE_WALL);

    public static final DeferredBlock<ArcanePillarBlock> ARCANE_PILLAR = BLOCKS.registerBlock("arcane_pillar", ArcanePillarBlock::new);
    public static final DeferredItem<BlockItem> ARCANE_PILLAR_ITEM = ITEMS.registerSimpleBlockItem("arcane_pillar", ARCANE_PILLAR);

    public static final DeferredBlock<ArcaneGlassBlockBlock> ARCANE_GLASS_BLOCK = BLOCKS.registerBlock("arcane_glass_block", ArcaneGlassBlockBlock::new);
    public static final DeferredItem<BlockItem> ARCANE_GLASS_BLOCK_ITEM = ITEMS.registerSimpleBlockItem("arcane_glass_block", ARCANE_GLASS_BLOCK);

    public static final DeferredBlock<ArcaneGlassPanelBlock> ARCANE_GLASS_PANEL = BLOCKS.registerBlock("arcane_glass_panel", ArcaneGlassPanelBlock::new);
    public static final DeferredItem<BlockItem> ARCANE_GLASS_PANEL_ITEM = ITEMS.registerSimpleBlockItem("arcane_glass_panel", ARCANE_GLASS_PANEL);

    /**
     * A vanilla stair whose base state comes from the brick block. Block suppliers run in
     * registration order, so the brick block already exists when get() is called here.
     */
    public static final DeferredBlock<StairBlock> ARCANE_STAIRS = BLOCKS.registerBlock("arcane_stairs", properties ->
            new StairBlock(ARCANE_BRICK.get().defaultBlockState(), properties.strength(1.0f, 10.0f)));
    public static final DeferredItem<BlockItem> ARCANE_STAIRS_ITEM = ITEMS.registerSimpleBlockItem("arcane_stairs", ARCANE_STAIRS);

    public static final DeferredBlock<ArcaneLampBlock> ARCANE_LAMP_BLOCK = BLOCKS.registerBlock("arcane_lamp_block", ArcaneLampBlock::new);
    public static final DeferredItem<BlockItem> ARCANE_LAMP_BLOCK_ITEM = ITEMS.registerSimpleBlockItem("arcane_lamp_block", ARCANE_LAMP_BLOCK);

    /**
     * IMenuTypeExtension lets the client factory read extra data. It reads back the position that
     * ArcaneNexusBlock writes with openMenu(provider, pos), so the read here and that write must
     * stay in step.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<ArcaneNexusMenu>> ARCANE_NEXUS_MENU =
            MENUS.register("arcane_nexus", () -> IMenuTypeExtension.create((containerId, inventory, data) ->
                    new ArcaneNexusMenu(containerId, inventory, data.readBlockPos())));

    /**
     * The title uses a translation key, and the icon supplier resolves the core item lazily, only
     * when the tab first needs it.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> ARCANE_TAB =
            CREATIVE_TABS.register("arcane_nexus", () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.arcane_nexus"))
                    .icon(() -> ARCANE_CORE.get().getDefaultInstance())
                    .displayItems((parameters, output) -> {
                        // Items appear in the tab in this order; any new block item must be added
                        // here to show up at all.
                        output.accept(ARCANE_NEXUS_ITEM.get());
                        output.accept(ARCANE_PYLON_ITEM.get());
                        output.accept(ARCANE_CORE.get());
                        output.accept(ARCANE_BRICK_ITEM.get());
                        output.accept(ARCANE_SLAB_ITEM.get());
                        output.accept(ARCANE_STONEBLOCK_ITEM.get());
                        output.accept(ARCANE_STONE_WALL_ITEM.get());
                        output.accept(ARCANE_PILLAR_ITEM.get());
                        output.accept(ARCANE_GLASS_BLOCK_ITEM.get());
                        output.accept(ARCANE_GLASS_PANEL_ITEM.get());
                        output.accept(ARCANE_STAIRS_ITEM.get());
                        output.accept(ARCANE_LAMP_BLOCK_ITEM.get());
                    })
                    .build());

    /**
     * The loader passes in the mod event bus and container; registers attached after registry
     * events have fired would miss them.
     */
    public ArcaneNexus(IEventBus modEventBus, ModContainer modContainer) {
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        MENUS.register(modEventBus);
        CREATIVE_TABS.register(modEventBus);
        // Registers the server-type config spec under this file name, so its values come from the
        // server side for each world.
        modContainer.registerConfig(ModConfig.Type.SERVER, ArcaneNexusServerConfig.SPEC, "arcane_nexus-server.toml");
    }
}
