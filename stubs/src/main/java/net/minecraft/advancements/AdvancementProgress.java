// Stand-in for Minecraft's AdvancementProgress.
package net.minecraft.advancements;

import java.util.HashSet;
import java.util.Set;

public final class AdvancementProgress {
    private final Set<String> criteria;
    private final Set<String> granted = new HashSet<>();

    public AdvancementProgress(Set<String> criteria) {
        this.criteria = criteria;
    }

    public boolean grantProgress(String criterion) {
        return criteria.contains(criterion) && granted.add(criterion);
    }

    /**
     * All criteria are required; Minecraft's requirements can accept any of several.
     */
    public boolean isDone() {
        return granted.containsAll(criteria);
    }
}
