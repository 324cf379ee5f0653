// Stand-in for Fabric Loader and the game around the mod: starts its entrypoints, then plays one trip through a portal.
package example;

import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import com.example.FloatingIslands;
import com.example.block.FloatingPortalBlock;
import com.example.portal.PortalLinkingStorage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class Main {
    public static void main(String[] args) throws Exception {
        JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json")))
                .getAsJsonObject().getAsJsonObject("entrypoints");
        for (String side : new String[]{"main", "client"}) {
            // A missing side list gives null and fails here, where Fabric Loader skips it; entries
            // are read only as plain class names, while Fabric also accepts adapter objects and
            // Class::member references.
            for (JsonElement name : entrypoints.getAsJsonArray(side)) {
                Object entrypoint = Class.forName(name.getAsString()).getConstructor().newInstance();
                // Both interfaces are checked whatever the list, so an object in main that is also
                // a ClientModInitializer gets onInitializeClient here too; Fabric Loader calls
                // only the method matching the entrypoint key.
                if (entrypoint instanceof ModInitializer mod) mod.onInitialize();
                if (entrypoint instanceof ClientModInitializer client) client.onInitializeClient();
                System.out.println("started " + side + " entrypoint " + name.getAsString());
            }
        }

        int x = args.length == 3 ? Integer.parseInt(args[0]) : -250;
        int y = args.length == 3 ? Integer.parseInt(args[1]) : 70;
        int z = args.length == 3 ? Integer.parseInt(args[2]) : -130;
        Map<String, Map<String, class_2487>> saves = new HashMap<>();
        MinecraftServer server = new MinecraftServer(saves);
        class_3218 overworld = server.method_3847(class_1937.field_25179);
        class_3218 islands = server.method_3847(FloatingIslands.FLOATING_ISLANDS_KEY);
        class_2680 stone = class_2246.field_10340.method_9564();
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 5; j++) {
                if (i % 3 == 0 || j % 4 == 0) overworld.method_8652(new class_2338(x + i, y + j, z), stone, 3);
            }
        }
        System.out.println("built a 4 by 5 stone frame along x at " + x + " " + y + " " + z);

        class_3222 player = new class_3222(new class_1799(class_1802.field_8884));
        class_2338 first = new class_2338(x + 1, y + 1, z);
        class_1269 result = UseBlockCallback.EVENT.invoker().interact(player, overworld, class_1268.field_5808,
                new class_3965(class_2350.field_11036, new class_2338(x + 1, y, z)));
        System.out.println("flint and steel on the frame: " + (result == class_1269.field_5812 ? "SUCCESS" : "PASS")
                + ", flint used " + player.method_6047().method_7919() + " time(s)");
        printPortal(overworld, first);

        // The generator would have made an island here: a floor at 60 under more island at 72.
        int tx = Math.round(x / 10f), tz = Math.round(z / 10f);
        for (int i = -6; i <= 6; i++) {
            for (int k = -6; k <= 6; k++) {
                islands.method_8652(new class_2338(tx + i, 60, tz + k), stone, 18);
                islands.method_8652(new class_2338(tx + i / 3, 72, tz + k / 3), stone, 18);
            }
        }

        class_2338 back = travel(islands, travel(overworld, first, player), player);
        System.out.println(back.equals(first) ? "back at the first portal" : "not back at the first portal");

        server.save();
        PortalLinkingStorage.DimensionalBlockPos link = PortalLinkingStorage.get(new MinecraftServer(saves)
                .method_3847(class_1937.field_25179)).getDestination(first, class_1937.field_25179);
        System.out.println("saved; a new server links the first portal to " + (link == null ? "nothing" : link.dimension + " " + link.pos));

        overworld.method_8652(new class_2338(x, y + 2, z), class_2246.field_10124.method_9564(), 3);
        System.out.println("broke the frame block at " + x + " " + (y + 2) + " " + z);
        printPortal(overworld, first);
    }

    private static class_2338 travel(class_3218 world, class_2338 pos, class_3222 player) {
        class_2680 state = world.method_8320(pos);
        state.method_26178(world, pos, player);
        class_9797 portal = (class_9797) state.method_26204();
        System.out.println("in a portal at " + pos + ": " + player.field_51994.method_60709() + ", delay " + portal.method_60772(world, player));
        class_5454 target = portal.method_60770(world, player, pos);
        class_2338 to = new class_2338((int) Math.floor(target.pos().x()), (int) target.pos().y(), (int) Math.floor(target.pos().z()));
        System.out.println("teleported to " + target.world().method_27983().method_29177() + " at " + to);
        printPortal(target.world(), to);
        return to;
    }

    private static void printPortal(class_3218 world, class_2338 pos) {
        String found = "";
        for (int i = -3; i <= 3; i++) {
            for (int j = -3; j <= 3; j++) {
                class_2338 at = new class_2338(pos.method_10263() + i, pos.method_10264() + j, pos.method_10260());
                class_2680 state = world.method_8320(at);
                if (state.method_27852(FloatingIslands.FLOATING_PORTAL)) found += " [" + at + "] axis " + state.method_11654(FloatingPortalBlock.AXIS);
            }
        }
        System.out.println(found.isEmpty() ? "no portal blocks near " + pos : "portal blocks:" + found);
    }
}
