package com.vivo.scenehiboard;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.ObjectStreamClass;
import java.io.ObjectStreamField;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The cards cross between the assistant and the plug-in as serialized beans (the list its board
 * service sends, the card of a click sent back): each card bean the assistant holds stands in the
 * plug-in under the same name, with the same serialVersionUID and fields, so each side reads what
 * the other wrote.
 */
public class CardBeansCrossTest {

    @Test
    public void eachCardBeanOfTheAssistantStandsTheSameInThePlugin() throws Exception {
        ClassLoader app = BoardHost.appBeans();
        String pkg = "com.vivo.assistant.ui.priberix.";
        Class<?> base = app.loadClass(pkg + "BaseHbCardInfo");
        List<Class<?>> beans = new ArrayList<Class<?>>();
        for (File source : BoardHost.APP_BEANS.listFiles()) {
            Class<?> bean = app.loadClass(pkg + source.getName().replace(".java", ""));
            if (base.isAssignableFrom(bean) || bean.getSimpleName().equals("HbCardDetail")) {
                beans.add(bean);
                for (Class<?> nested : bean.getDeclaredClasses()) {
                    if (Serializable.class.isAssignableFrom(nested)) {
                        beans.add(nested);
                    }
                }
            }
        }
        for (Class<?> bean : beans) {
            assertEquals(describe(ObjectStreamClass.lookup(bean)),
                    describe(ObjectStreamClass.lookup(Class.forName(bean.getName()))));
        }
    }

    /** What serialization matches on: the name, the serialVersionUID and each field with its type. */
    private static String describe(ObjectStreamClass type) {
        StringBuilder sb = new StringBuilder(type.getName()).append(" uid ").append(type.getSerialVersionUID());
        for (ObjectStreamField field : type.getFields()) {
            sb.append(", ").append(field.getName()).append(' ')
                    .append(field.isPrimitive() ? String.valueOf(field.getTypeCode()) : field.getTypeString());
        }
        return sb.toString();
    }
}
