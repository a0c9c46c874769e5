/*
 * Works out the highest enchantment level to offer for an enchantment. It starts from the
 * enchantment's own maximum, raises it to a level read through reflection from the classes named
 * in ApothicBridge when they can be loaded, and clamps the result to 1..255. The bridge is
 * resolved once when the class initialises. If any lookup fails, every handle stays null and only
 * the enchantment's own value counts.
 */
package de.torteria.arcanenexus.compat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.minecraft.core.Holder;
import net.minecraft.world.item.enchantment.Enchantment;

public final class EnchantmentLevelResolver {
    private static final int MINECRAFT_LEVEL_LIMIT = 255;
    private static final ApothicBridge APOTHIC = ApothicBridge.create();

    private EnchantmentLevelResolver() {
    }

    public static int effectiveMaxLevel(final Holder<Enchantment> enchantment) {
        // The floor of 1 keeps an enchantment that reports a maximum of 0 selectable at level 1.
        int resolved = Math.max(1, enchantment.value().getMaxLevel());
        final Integer apothicLevel = APOTHIC.maxLevel(enchantment);
        if (apothicLevel != null) {
            // The bridged value can only raise the result: own max 5 with bridged 10 gives 10,
            // while bridged 3 keeps 5.
            resolved = Math.max(resolved, apothicLevel);
        }
        // Caps at the game's level limit, so a bridged 300 becomes 255.
        return Math.clamp(resolved, 1, MINECRAFT_LEVEL_LIMIT);
    }

    private record ApothicBridge(Method getEnchInfo, Method getMaxLevel, Method levelCap) {
        private static final String APOTHIC_MAIN = "dev.shadowsoffire.apothic_enchanting.ApothicEnchanting";
        private static final String APOTHIC_INFO = "dev.shadowsoffire.apothic_enchanting.EnchantmentInfo";

        /**
         * Loads the classes with initialize=false through this class's loader, so their static
         * code does not run during the check.
         */
        private static ApothicBridge create() {
            try {
                final Class<?> mainClass = Class.forName(APOTHIC_MAIN, false, EnchantmentLevelResolver.class.getClassLoader());
                final Class<?> infoClass = Class.forName(APOTHIC_INFO, false, EnchantmentLevelResolver.class.getClassLoader());
                return new ApothicBridge(
                        mainClass.getMethod("getEnchInfo", Holder.class),
                        infoClass.getMethod("getMaxLevel", Holder.class),
                        infoClass.getMethod("levelCap")
                );
            } catch (ClassNotFoundException | NoSuchMethodException | LinkageError ignored) {
                // Any missing class, missing method or linkage failure yields the all-null bridge,
                // which maxLevel treats as absent.
                return new ApothicBridge(null, null, null);
            }
        }

        private Integer maxLevel(final Holder<Enchantment> enchantment) {
            if (getEnchInfo == null || getMaxLevel == null || levelCap == null) {
                return null;
            }
            try {
                // getEnchInfo is called with a null receiver, so it must be a static method.
                final Object info = getEnchInfo.invoke(null, enchantment);
                int maximum = ((Number) getMaxLevel.invoke(info, enchantment)).intValue();
                final int strictCap = ((Number) levelCap.invoke(info)).intValue();
                // A cap only applies when positive: a maximum of 10 with a cap of 8 gives 8, and a
                // cap of 0 leaves 10.
                if (strictCap > 0) {
                    maximum = Math.min(maximum, strictCap);
                }
                return Math.max(1, maximum);
            } catch (IllegalAccessException | InvocationTargetException | ClassCastException | NullPointerException ignored) {
                return null;
            }
        }
    }
}
