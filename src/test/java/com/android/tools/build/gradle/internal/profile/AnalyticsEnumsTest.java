/*
 * Pins the expected contents of the AnalyticsEnums descriptor: how many enum types and values it
 * has, name-to-number pairs looked up in both directions, and the deprecated option. It then calls
 * both registerAllExtensions overloads with a real registry and with null. The two tests share no
 * state, so they can run in either order.
 */
package com.android.tools.build.gradle.internal.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import org.junit.Test;

/**
 * Checks the two uses that AnalyticsEnums offers a caller: reading the enum types through the
 * descriptor, and registering the file's extensions.
 */
public class AnalyticsEnumsTest {
   /**
    * Looks types up by name and values by name and by number, reads a deprecated flag, and checks
    * that every call returns the same descriptor.
    */
   @Test
   public void readsEnumTypesAndValuesThroughTheDescriptor() {
     Descriptors.FileDescriptor file = AnalyticsEnums.getDescriptor();
     // assertSame checks identity, so repeated calls must return one descriptor instance that
     // callers can cache or compare with ==.
     assertSame(file, AnalyticsEnums.getDescriptor());
     assertEquals(10, file.getEnumTypes().size());

     Descriptors.EnumDescriptor tasks = file.findEnumTypeByName("GradleTaskExecutionType");
     // getValues lists every declared value, so this count includes deprecated ones such as number
     // 129 below.
     assertEquals(289, tasks.getValues().size());
     assertEquals(0, tasks.findValueByName("UNKNOWN_TASK_TYPE").getNumber());
     assertEquals(116, tasks.findValueByName("KOTLIN_COMPILE").getNumber());
     // Looking up by number checks the reverse of the name lookups above and gives the value whose
     // options carry the deprecated flag.
     Descriptors.EnumValueDescriptor deprecated = tasks.findValueByNumber(129);
     assertEquals("CHECK_INSTANT_APP_LIBRARIES", deprecated.getName());
     assertTrue(deprecated.getOptions().getDeprecated());
     assertFalse(tasks.findValueByNumber(116).getOptions().getDeprecated());

     Descriptors.EnumDescriptor strings = file.findEnumTypeByName("StringOption");
     assertEquals("BUILD_CACHE_DIR", strings.findValueByNumber(1).getName());
     assertEquals("ENABLE_AAPT2",
         file.findEnumTypeByName("BooleanOption").findValueByNumber(1).getName());
     // An unknown type name gives null rather than an exception, which the null check in
     // ListAnalyticsEnums relies on.
     assertNull(file.findEnumTypeByName("NoSuchOption"));
   }

   /**
    * Both overloads run on a fresh registry and on null; the full overload must reach the lite
    * one without recursing into itself.
    */
   @Test
   public void registersNoExtensionsThroughEitherOverload() {
     ExtensionRegistry registry = ExtensionRegistry.newInstance();
     AnalyticsEnums.registerAllExtensions(registry);
     // The cast selects the lite overload directly, so both entry points run against the same
     // registry.
     AnalyticsEnums.registerAllExtensions((ExtensionRegistryLite) registry);
     // Typed nulls pick each overload, and the test expects neither call to throw.
     AnalyticsEnums.registerAllExtensions((ExtensionRegistry) null);
     AnalyticsEnums.registerAllExtensions((ExtensionRegistryLite) null);
     // No extensions on EnumValueOptions were registered, even though values in this file use the
     // deprecated option.
     assertTrue(registry.getAllImmutableExtensionsByExtendedType(
         "google.protobuf.EnumValueOptions").isEmpty());
   }
}
