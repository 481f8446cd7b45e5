// Stand-in for Forge 47.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    /**
     * Only four registries get a RegisterEvent here, unlike Forge, which fires one for every
     * registry.
     */
    public static Object load(Class<?> modClass) throws ReflectiveOperationException {
        String modid = modClass.getAnnotation(Mod.class).value();
        List<Consumer<RegisterEvent>> listeners = new ArrayList<>();
        FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(listeners::add));
        Object mod = modClass.getConstructor().newInstance();
        // Blocks first, then items, then the rest, as Forge fires registration.
        List.of(Registries.BLOCK, Registries.ITEM, Registries.f_256922_, Registries.f_279569_)
                .forEach(key -> listeners.forEach(listener -> listener.accept(new RegisterEvent(key))));
        Language.getInstance().load(modClass.getResourceAsStream("/assets/" + modid + "/lang/en_us.json"));
        return mod;
    }
}
