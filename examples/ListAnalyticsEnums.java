/*
 * Prints facts read from the AnalyticsEnums file descriptor. With no argument it lists every enum
 * type and its value count; with a type name as the first argument it lists that type's values
 * with their numbers and flags the deprecated ones. Extensions are registered into a throwaway
 * registry before the descriptor is read.
 */
import com.android.tools.build.gradle.internal.profile.AnalyticsEnums;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

/**
 * Shows a caller's use of AnalyticsEnums: registers the file's extensions, then reads the enum
 * types through the descriptor. With no argument it prints each enum type and its value count;
 * with an enum type's name, each value's name and number.
 */
public class ListAnalyticsEnums {
   /**
    * Prints the enum types, or the values of the type named by the first argument. Exits with 1
    * when that name is no enum type of the file.
    */
   public static void main(String[] args) {
     AnalyticsEnums.registerAllExtensions(ExtensionRegistry.newInstance());
     Descriptors.FileDescriptor file = AnalyticsEnums.getDescriptor();
     if (args.length == 0) {
       for (Descriptors.EnumDescriptor type : file.getEnumTypes()) {
         System.out.println(type.getName() + ": " + type.getValues().size() + " values");
       }
       return;
     }
     Descriptors.EnumDescriptor type = file.findEnumTypeByName(args[0]);
     // findEnumTypeByName returns null for an unknown name, so exiting here keeps the value loop
     // from dereferencing null.
     if (type == null) {
       System.err.println("No enum type named " + args[0] + " in " + file.getName());
       System.exit(1);
     }
     for (Descriptors.EnumValueDescriptor value : type.getValues()) {
       // The deprecated flag comes from each value's own options and not from its name.
       System.out.println(value.getName() + " = " + value.getNumber()
           + (value.getOptions().getDeprecated() ? " (deprecated)" : ""));
     }
   }
}
