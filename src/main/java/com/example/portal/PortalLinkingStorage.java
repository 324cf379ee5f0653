/*
 * Saves portal pairings as a map from source dimension id, then packed source position, to a
 * destination dimension and position. get() returns one shared instance kept in a single world's
 * persistent storage, which either creates it empty or rebuilds it with fromNbt. createLink
 * records each pairing in both directions, and getDestination reads one direction. method_75 and
 * fromNbt convert the map to and from a flat NBT list.
 */
package com.example.portal;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_18;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.class_7225;

public class PortalLinkingStorage extends class_18 {
    private static final String DATA_NAME = "floating_islands_portal_links";

    /**
     * The inner key is the long from method_10063, so each source position holds one destination,
     * and a later link replaces an earlier one.
     */
    private final Map<class_2960, Map<Long, DimensionalBlockPos>> portalLinks = new HashMap<>();

    public static PortalLinkingStorage get(class_3218 world) {
        // Resolving one fixed world lets portals in every dimension share the same link table. If
        // the server returns null for that key, the caller's world is used instead.
        class_3218 overworld = world.method_8503().method_3847(class_1937.field_25179);
        if (overworld == null) {
            overworld = world;
        }

        return overworld.method_17983().method_17924(
                new class_18.class_8645<>(
                        PortalLinkingStorage::new,
                        PortalLinkingStorage::fromNbt,
                        null
                ),
                DATA_NAME
        );
    }

    public void createLink(class_2338 posA, class_5321<class_1937> dimA,
                           class_2338 posB, class_5321<class_1937> dimB) {
        // Writing both A to B and B to A lets either portal find its partner in one lookup.
        // method_80 runs only after both entries exist.
        addLink(posA, dimA, posB, dimB);
        addLink(posB, dimB, posA, dimA);
        method_80();
    }

    private void addLink(class_2338 fromPos, class_5321<class_1937> fromDim,
                         class_2338 toPos, class_5321<class_1937> toDim) {
        portalLinks
                .computeIfAbsent(fromDim.method_29177(), k -> new HashMap<>())
                .put(fromPos.method_10063(), new DimensionalBlockPos(toDim.method_29177(), toPos));
    }

    /**
     * Returns null when the dimension has no links yet, or when the position has none.
     */
    public DimensionalBlockPos getDestination(class_2338 portalPos, class_5321<class_1937> currentDim) {
        Map<Long, DimensionalBlockPos> dimLinks = portalLinks.get(currentDim.method_29177());
        if (dimLinks == null) {
            return null;
        }
        return dimLinks.get(portalPos.method_10063());
    }

    public static PortalLinkingStorage fromNbt(class_2487 nbt, class_7225.class_7874 lookup) {
        PortalLinkingStorage storage = new PortalLinkingStorage();

        // 10 is the NBT compound tag id, so the list is read as compounds.
        class_2499 list = nbt.method_10554("portalLinks", 10);
        for (int i = 0; i < list.size(); i++) {
            class_2487 entry = list.method_10602(i);

            class_2960 fromDim = class_2960.method_60654(entry.method_10558("fromDim"));
            long fromPos = entry.method_10537("fromPos");

            class_2960 toDim = class_2960.method_60654(entry.method_10558("toDim"));
            int toX = entry.method_10550("toX");
            int toY = entry.method_10550("toY");
            int toZ = entry.method_10550("toZ");
            // The destination is rebuilt from three ints while the source stays a packed long,
            // matching what method_75 writes.
            class_2338 toPos = new class_2338(toX, toY, toZ);

            storage.portalLinks
                    .computeIfAbsent(fromDim, k -> new HashMap<>())
                    .put(fromPos, new DimensionalBlockPos(toDim, toPos));
        }

        return storage;
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 lookup) {
        class_2499 list = new class_2499();

        // Flattens one entry per link, so two dimensions with ten links each give twenty
        // compounds.
        for (Map.Entry<class_2960, Map<Long, DimensionalBlockPos>> dimEntry : portalLinks.entrySet()) {
            for (Map.Entry<Long, DimensionalBlockPos> linkEntry : dimEntry.getValue().entrySet()) {
                class_2487 entry = new class_2487();
                entry.method_10582("fromDim", dimEntry.getKey().toString());
                entry.method_10544("fromPos", linkEntry.getKey());

                DimensionalBlockPos dest = linkEntry.getValue();
                entry.method_10582("toDim", dest.dimension.toString());
                entry.method_10569("toX", dest.pos.method_10263());
                entry.method_10569("toY", dest.pos.method_10264());
                entry.method_10569("toZ", dest.pos.method_10260());

                list.add(entry);
            }
        }

        nbt.method_10566("portalLinks", list);
        return nbt;
    }

    public static class DimensionalBlockPos {
        public final class_2960 dimension;
        public final class_2338 pos;

        public DimensionalBlockPos(class_2960 dimension, class_2338 pos) {
            this.dimension = dimension;
            this.pos = pos;
        }
    }
}
