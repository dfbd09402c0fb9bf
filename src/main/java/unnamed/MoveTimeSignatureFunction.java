/*
 * Migrates a JSON tree: for each object in the root's entries list whose music.metronome object
 * holds a timeSignature, it builds new objects in which timeSignature has been taken out of
 * metronome and placed in music. Changed levels are rebuilt as new JsonMap and JsonList objects
 * rather than edited in place. Elements without that path are kept as they are. A single shared
 * instance exposes the step as a function reference.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MoveTimeSignatureFunction extends FunctionReference implements Mapper {
    /**
     * The arguments give an arity of 1, the owner class, and the name and signature of the
     * function referenced.
     */
    public static final MoveTimeSignatureFunction INSTANCE = new MoveTimeSignatureFunction(1, CommonUtils2.class, "moveTimeSignatureToMusic",
            "moveTimeSignatureToMusic(Lkotlinx/serialization/json/JsonObject;)Lkotlinx/serialization/json/JsonObject;",
            1);

    // Moves "timeSignature" of each entry from music.metronome into music.
    @Override
    public final Object invoke(Object value) {
        JsonMap root = (JsonMap)value;
        root.getClass();
        // A missing entries value, or one that is not a list, returns the very same root object.
        Object entriesValue = root.get("entries");
        JsonList entries;
        if (entriesValue instanceof JsonList) {
            entries = (JsonList)entriesValue;
        } else {
            entries = null;
        }

        if (entries == null) {
            return root;
        }
        // The result list is sized to the entries count, with 10 as the default passed in.
        int capacity = ListUtils.collectionSizeOrDefault(entries, 10);
        ArrayList list = new ArrayList<>(capacity);
        for (JsonElement element : (List<JsonElement>) entries.content) {
            JsonMap entry;
            // Non-object elements pass through unchanged, as do objects lacking a music object, a
            // metronome object or a timeSignature.
            if (element instanceof JsonMap) {
                entry = (JsonMap)element;
            } else {
                entry = null;
            }

            if (entry != null) {
                Object musicValue = entry.get("music");
                JsonMap music;
                if (musicValue instanceof JsonMap) {
                    music = (JsonMap)musicValue;
                } else {
                    music = null;
                }

                if (music != null) {
                    Object metronomeValue = music.get("metronome");
                    JsonMap metronome;
                    if (metronomeValue instanceof JsonMap) {
                        metronome = (JsonMap)metronomeValue;
                    } else {
                        metronome = null;
                    }

                    if (metronome != null) {
                        JsonElement timeSignature = (JsonElement)metronome.get("timeSignature");
                        if (timeSignature != null) {
                            // The metronome is copied rather than changed, so the original keeps
                            // its timeSignature and only the copy drops it.
                            LinkedHashMap metronomeCopy = new LinkedHashMap<>(metronome);
                            metronomeCopy.remove("timeSignature");
                            Map metronomeContent = CapacitiesKt.optimizeReadOnly(metronomeCopy);
                            JsonMap newMetronome = new JsonMap();
                            newMetronome.content = metronomeContent;
                            // Content is assigned after each JsonMap or JsonList is constructed,
                            // and the store-store fence keeps that write ordered before any later
                            // store that publishes the object.
                            VarHandle.storeStoreFence();
                            Map musicContent;
                            if (music.isEmpty()) {
                                musicContent = Collections.singletonMap("metronome", newMetronome);
                                musicContent.getClass();
                            } else {
                                LinkedHashMap musicCopy = new LinkedHashMap<>(music);
                                musicCopy.put("metronome", newMetronome);
                                musicContent = musicCopy;
                            }

                            // An existing music.timeSignature wins. For music {timeSignature: A,
                            // metronome: {timeSignature: B}}, the result keeps A and drops B.
                            if (!music.containsKey("timeSignature")) {
                                if (musicContent.isEmpty()) {
                                    musicContent = Collections.singletonMap("timeSignature", timeSignature);
                                    musicContent.getClass();
                                } else {
                                    LinkedHashMap musicCopy = new LinkedHashMap<>(musicContent);
                                    musicCopy.put("timeSignature", timeSignature);
                                    musicContent = musicCopy;
                                }
                            }

                            JsonMap newMusic = new JsonMap();
                            newMusic.content = musicContent;
                            VarHandle.storeStoreFence();
                            Map entryContent;
                            // The copy of the entry replaces its music value and keeps the entry's
                            // other fields in their original order.
                            if (entry.isEmpty()) {
                                entryContent = Collections.singletonMap("music", newMusic);
                                entryContent.getClass();
                            } else {
                                LinkedHashMap entryCopy = new LinkedHashMap<>(entry);
                                entryContent = entryCopy;
                                entryCopy.put("music", newMusic);
                            }

                            JsonMap newEntry = new JsonMap();
                            newEntry.content = entryContent;
                            VarHandle.storeStoreFence();
                            // The rebuilt entry takes the original element's place at the same
                            // position in the list.
                            element = newEntry;
                        }
                    }
                }
            }

            list.add(element);
        }

        JsonList newEntries = new JsonList();
        newEntries.content = list;
        VarHandle.storeStoreFence();
        Map rootContent;
        // The root is rebuilt with the new entries list even when no entry changed.
        if (root.isEmpty()) {
            rootContent = Collections.singletonMap("entries", newEntries);
            rootContent.getClass();
        } else {
            AbstractMap rootCopy = new LinkedHashMap<>(root);
            rootCopy.put("entries", newEntries);
            rootContent = rootCopy;
        }

        JsonMap result = new JsonMap();
        result.content = rootContent;
        return result;
    }

    public MoveTimeSignatureFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
