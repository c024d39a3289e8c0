/*
 * Checks by reflection that every static int field in R's nested classes is an app resource id,
 * that each nested class keeps one type byte no other class uses, and that no id repeats.
 */
package com.bralavo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class RTest {
  @Test
  public void eachResourceHasItsOwnAppIdInItsTypesRange() throws IllegalAccessException {
    assertEquals(2131820575, R.string.app_name);
    Map<Integer, String> typeOwners = new HashMap<>();
    Map<Integer, String> idOwners = new HashMap<>();
    for (Class<?> type : R.class.getDeclaredClasses()) {
      Integer typeByte = null;
      for (Field field : type.getDeclaredFields()) {
        // Skips fields that are not static ints, so only plain ids are checked.
        if (!Modifier.isStatic(field.getModifiers()) || field.getType() != int.class) {
          continue;
        }
        String name = type.getSimpleName() + "." + field.getName();
        int id = field.getInt(null);
        assertEquals(name + " is no app resource id", 0x7f, id >>> 24);
        // Bits 16–23 hold the type byte, e.g. 0x7f120000 gives 0x12.
        int idType = (id >>> 16) & 0xff;
        // The first id fixes the class's type byte; put returns an earlier owner if another class
        // already claimed it.
        if (typeByte == null) {
          typeByte = idType;
          assertNull(name + " shares its type byte", typeOwners.put(typeByte, type.getSimpleName()));
        }
        assertEquals(name + " has another type byte", (int) typeByte, idType);
        assertNull(name + " shares its id", idOwners.put(id, name));
      }
    }
    // Only classes with at least one int id count, so exactly seven such classes are expected.
    assertEquals(7, typeOwners.size());
  }
}
