/*
 * Item type adding nothing; its settings go unchanged to class_1792.
 */
package jalrarex.item;

import net.minecraft.class_1792;

public class KetchupItem extends class_1792 {

    public KetchupItem(class_1792.class_1793 settings) {
        super(settings);
    }
}
