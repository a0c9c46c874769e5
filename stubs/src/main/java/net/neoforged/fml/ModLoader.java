// Stand-in for NeoForge's loader. Once per run it finds each mod by its META-INF/neoforge.mods.toml,
// constructs the @Mod class with the mod bus and its container, registers the client's @EventBusSubscriber
// classes on the mod bus, fires registration (blocks before items) and then RegisterMenuScreensEvent.
package net.neoforged.fml;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    private static final List<ModContainer> MODS = new ArrayList<>();
    private static boolean started;

    private ModLoader() {
    }

    public static synchronized List<ModContainer> start() {
        if (started) {
            return Collections.unmodifiableList(MODS);
        }
        started = true;
        try {
            IEventBus modBus = BusBuilder.builder().build();
            List<Class<?>> classes = modClasses();
            for (Class<?> modClass : classes) {
                Mod mod = modClass.getAnnotation(Mod.class);
                if (mod != null) {
                    ModContainer container = new ModContainer(mod.value());
                    MODS.add(container);
                    Component.loadLanguage(mod.value());
                    construct(modClass, modBus, container);
                }
            }
            for (Class<?> subscriber : classes) {
                EventBusSubscriber annotation = subscriber.getAnnotation(EventBusSubscriber.class);
                // Puts every client subscriber on the mod bus, unlike NeoForge, which registers
                // handlers of game events on the game event bus.
                if (annotation != null && Arrays.asList(annotation.value()).contains(Dist.CLIENT)) {
                    modBus.register(subscriber);
                }
            }
            // Fires RegisterEvent for these four registries only, unlike NeoForge, which fires it
            // once for each registry.
            modBus.post(new RegisterEvent(BuiltInRegistries.BLOCK));
            modBus.post(new RegisterEvent(BuiltInRegistries.ITEM));
            modBus.post(new RegisterEvent(BuiltInRegistries.MENU));
            modBus.post(new RegisterEvent(BuiltInRegistries.CREATIVE_MODE_TAB));
            modBus.post(new RegisterMenuScreensEvent());
        } catch (IOException | URISyntaxException | ReflectiveOperationException e) {
            throw new IllegalStateException("Loading the mods failed", e);
        }
        return Collections.unmodifiableList(MODS);
    }

    /**
     * Loads each SERVER config of the loaded mods from this serverconfig folder.
     */
    public static void loadServerConfigs(Path serverConfigFolder) {
        for (ModContainer mod : start()) {
            for (ModConfig config : mod.getConfigs()) {
                if (config.type() == ModConfig.Type.SERVER) {
                    config.spec().load(serverConfigFolder.resolve(config.fileName()));
                }
            }
        }
    }

    // The classes beside each META-INF/neoforge.mods.toml found on the classpath as a folder.
    private static List<Class<?>> modClasses() throws IOException, URISyntaxException, ClassNotFoundException {
        List<Class<?>> classes = new ArrayList<>();
        ClassLoader loader = ModLoader.class.getClassLoader();
        for (URL url : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
            // Skips mods packed in jars, unlike NeoForge, which loads them.
            if (!url.getProtocol().equals("file")) {
                continue;
            }
            Path root = Path.of(url.toURI()).getParent().getParent();
            List<String> names;
            try (Stream<Path> files = Files.walk(root)) {
                names = files.map(root::relativize).map(Path::toString).filter(name -> name.endsWith(".class")).sorted().toList();
            }
            for (String name : names) {
                classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, loader));
            }
        }
        return classes;
    }

    private static void construct(Class<?> modClass, IEventBus modBus, ModContainer container) throws ReflectiveOperationException {
        Constructor<?> constructor = modClass.getConstructors()[0];
        Object[] arguments = new Object[constructor.getParameterCount()];
        for (int i = 0; i < arguments.length; i++) {
            Class<?> type = constructor.getParameterTypes()[i];
            // Passes Dist.CLIENT for any other parameter type, unlike NeoForge, which rejects
            // constructor parameters it does not support.
            arguments[i] = type == IEventBus.class ? modBus : type == ModContainer.class ? container : Dist.CLIENT;
        }
        constructor.newInstance(arguments);
    }
}
