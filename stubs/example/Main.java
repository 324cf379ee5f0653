// Stand-in for Fabric Loader and the game around the mod: starts the entrypoints and plays one trip through a portal.
package example;

import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_5454;
import net.minecraft.class_9797;
import net.minecraft.server.MinecraftServer;

public class Main {
    public static void main(String[] args) throws Exception {
        JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(
                Main.class.getClassLoader().getResourceAsStream("fabric.mod.json"))).getAsJsonObject().getAsJsonObject("entrypoints");
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitialize();
            System.out.println("started main entrypoint " + name.getAsString());
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitializeClient();
            System.out.println("started client entrypoint " + name.getAsString());
        }

        int x = args.length == 3 ? Integer.parseInt(args[0]) : -250;
        int y = args.length == 3 ? Integer.parseInt(args[1]) : 70;
        int z = args.length == 3 ? Integer.parseInt(args[2]) : -130;
        Map<String, Map<String, class_2487>> saves = new HashMap<>();
        MinecraftServer server = new MinecraftServer(saves);
        class_3218 overworld = server.method_3847(class_1937.field_25179);
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 5; j++) {
                if (i == 0 || i == 3 || j == 0 || j == 4) {
                    overworld.method_8652(new class_2338(x + i, y + j, z), class_2246.field_10340.method_9564(), 3);
                }
            }
        }
        System.out.println("built a 4 by 5 stone frame along x at " + x + " " + y + " " + z);

        class_3222 player = new class_3222(new class_1799(class_1802.field_8884));
        class_2338 first = new class_2338(x + 1, y + 1, z);
        System.out.println("flint and steel on the frame's bottom: " + (UseBlockCallback.EVENT.invoker().interact(
                player, overworld, class_1268.field_5808, new class_3965(class_2350.field_11036, first.method_10079(class_2350.field_11033, 1)))
                .equals(class_1269.field_5812) ? "SUCCESS" : "PASS") + ", flint used " + player.method_6047().method_7919() + " time(s)");
        printPortal(overworld, first);

        // The game's generator would have made an island here: a floor, with more island ten blocks above it.
        class_3218 islands = server.method_3847(com.example.FloatingIslands.FLOATING_ISLANDS_KEY);
        int tx = Math.round(x / 10f), tz = Math.round(z / 10f);
        for (int i = -6; i <= 6; i++) {
            for (int k = -6; k <= 6; k++) {
                islands.method_8652(new class_2338(tx + i, 60, tz + k), class_2246.field_10340.method_9564(), 18);
                islands.method_8652(new class_2338(tx + i / 3, 72, tz + k / 3), class_2246.field_10340.method_9564(), 18);
            }
        }
        System.out.println("placed island ground at y 60 and 72 around " + tx + " " + tz + " in " + islands.method_27983().method_29177());

        class_2338 arrival = travel(overworld, first, player);
        class_2338 back = travel(server.method_3847(com.example.FloatingIslands.FLOATING_ISLANDS_KEY), arrival, player);
        System.out.println(back.equals(first) ? "back at the first portal" : "not back at the first portal");

        server.save();
        MinecraftServer next = new MinecraftServer(saves);
        var link = com.example.portal.PortalLinkingStorage.get(next.method_3847(class_1937.field_25179))
                .getDestination(first, class_1937.field_25179);
        System.out.println("saved, and read by a new server: the first portal links to "
                + (link == null ? "nothing" : link.dimension + " " + link.pos));

        overworld.method_8652(new class_2338(x, y + 2, z), class_2246.field_10124.method_9564(), 3);
        System.out.println("broke the frame block at " + x + " " + (y + 2) + " " + z);
        printPortal(overworld, first);
    }

    private static class_2338 travel(class_3218 world, class_2338 pos, class_3222 player) {
        class_2680 state = world.method_8320(pos);
        state.method_26178(world, pos, player);
        class_9797 portal = (class_9797) state.method_26204();
        System.out.println("in a portal at " + pos + ": " + player.field_51994.method_60709()
                + ", delay " + portal.method_60772(world, player) + " ticks");
        class_5454 target = portal.method_60770(world, player, pos);
        class_2338 to = new class_2338((int) Math.floor(target.pos().x()), (int) Math.floor(target.pos().y()), (int) Math.floor(target.pos().z()));
        System.out.println("teleported to " + target.world().method_27983().method_29177() + " at " + to);
        printPortal(target.world(), to);
        return to;
    }

    private static void printPortal(class_3218 world, class_2338 pos) {
        int count = 0;
        for (int i = -3; i <= 3; i++) {
            for (int j = -3; j <= 3; j++) {
                for (int k = -3; k <= 3; k++) {
                    class_2680 state = world.method_8320(new class_2338(pos.method_10263() + i, pos.method_10264() + j, pos.method_10260() + k));
                    if (state.method_27852(com.example.FloatingIslands.FLOATING_PORTAL)) {
                        count++;
                        if (count == 1) System.out.print("portal blocks, axis " + state.method_11654(com.example.block.FloatingPortalBlock.AXIS) + ":");
                        System.out.print(" [" + (pos.method_10263() + i) + " " + (pos.method_10264() + j) + " " + (pos.method_10260() + k) + "]");
                    }
                }
            }
        }
        System.out.println(count == 0 ? "no portal blocks near " + pos : "");
    }
}
