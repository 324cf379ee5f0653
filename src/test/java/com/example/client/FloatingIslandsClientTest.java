/*
 * Checks the client setup and the resource files it relies on. It runs the client initializer,
 * then reads the render layer and colour provider back from the registries. It also checks that
 * every face of both blockstate models carries tint index 0. Next it reads the mod metadata and
 * confirms that each entrypoint class implements its interface. For each client mixin, ASM reads
 * the target class, and the test confirms that the target declares the fields, methods and
 * accessor types the mixin names.
 */
package com.example.client;

import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import com.example.FloatingIslands;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.minecraft.class_1921;

import org.junit.jupiter.api.Test;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.injection.Inject;

class FloatingIslandsClientTest {
    static JsonObject json(String resource) {
        // A resource missing from the class path gives a null stream, and the reader then throws,
        // so the test fails.
        return JsonParser.parseReader(new InputStreamReader(ClassLoader.getSystemResourceAsStream(resource))).getAsJsonObject();
    }

    @Test
    void portalIsTranslucentAndTintedCyanByItsModel() {
        new FloatingIslandsClient().onInitializeClient();
        assertSame(class_1921.method_23583(), BlockRenderLayerMap.INSTANCE.getLayer(FloatingIslands.FLOATING_PORTAL));
        assertEquals(0x00FFFF, ColorProviderRegistry.BLOCK.get(FloatingIslands.FLOATING_PORTAL)
                .method_1693(FloatingIslands.FLOATING_PORTAL.method_9564(), null, null, 0));
        for (String axis : new String[]{"axis=x", "axis=z"}) {
            String model = json("assets/floating-islands/blockstates/floating_portal.json").getAsJsonObject("variants")
                    .getAsJsonObject(axis).get("model").getAsString().replace(":", "/models/");
            // Only the faces of the first element are checked.
            for (JsonElement face : json("assets/" + model + ".json").getAsJsonArray("elements").get(0).getAsJsonObject()
                    .getAsJsonObject("faces").asMap().values()) {
                assertEquals(0, face.getAsJsonObject().get("tintindex").getAsInt());
            }
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    void modMetadataNamesTheEntrypointsAndMixinsWhoseTargetsHoldTheirMembers() throws Exception {
        JsonObject mod = json("fabric.mod.json"), entrypoints = mod.getAsJsonObject("entrypoints");
        assertTrue(ModInitializer.class.isAssignableFrom(Class.forName(entrypoints.getAsJsonArray("main").get(0).getAsString())));
        assertTrue(ClientModInitializer.class.isAssignableFrom(Class.forName(entrypoints.getAsJsonArray("client").get(0).getAsString())));
        JsonObject config = json(mod.getAsJsonArray("mixins").get(0).getAsString());
        // Exactly two client mixins are expected.
        assertEquals(2, config.getAsJsonArray("client").size());
        for (JsonElement name : config.getAsJsonArray("client")) {
            Class<?> mixin = Class.forName(config.get("package").getAsString() + "." + name.getAsString());
            ClassNode node = new ClassNode();
            // SKIP_CODE reads annotations and signatures without method bodies, and the class
            // bytes are located by class name.
            new ClassReader(mixin.getName()).accept(node, ClassReader.SKIP_CODE);
            Class<?> target = Class.forName(((List<Type>) node.invisibleAnnotations.stream()
                    .filter(a -> a.desc.equals(Type.getDescriptor(Mixin.class))).findFirst().get().values.get(1)).get(0).getClassName());
            for (Field field : mixin.getDeclaredFields()) {
                // If the target lacks a shadowed field, getDeclaredField throws and the test
                // fails.
                if (field.isAnnotationPresent(Shadow.class)) assertEquals(field.getType(), target.getDeclaredField(field.getName()).getType());
            }
            for (Method method : mixin.getDeclaredMethods()) {
                Inject inject = method.getAnnotation(Inject.class);
                Accessor accessor = method.getAnnotation(Accessor.class);
                for (String injected : inject == null ? new String[0] : inject.method()) {
                    // Injected methods are matched by name only, and the failure message names the
                    // missing method.
                    assertTrue(Arrays.stream(target.getDeclaredMethods()).anyMatch(m -> m.getName().equals(injected)), injected);
                }
                // The accessor's return type must equal the type of the target field it names.
                if (accessor != null) assertEquals(method.getReturnType(), target.getDeclaredField(accessor.value()).getType());
            }
        }
    }
}
