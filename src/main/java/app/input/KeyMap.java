/*
 * Builds, when the class loads, a table from one set of key codes to another. It then inverts that
 * table into a map from each second code back to a single first code.
 */
package app.input;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class KeyMap {
   /**
    * Kept as null, so any code reading it gets null.
    */
   public static final Object NONE = null;

   static {
      // Pairs of key codes; the first codes are then grouped by their second code.
      Map keyCodes = kotlin.collections.MapsKt.mapOf(new kotlin.Pair[]{new kotlin.Pair(0, 29), new kotlin.Pair(11, 30), new kotlin.Pair(8, 31), new kotlin.Pair(2, 32), new kotlin.Pair(14, 33), new kotlin.Pair(3, 34), new kotlin.Pair(5, 35), new kotlin.Pair(4, 36), new kotlin.Pair(34, 37), new kotlin.Pair(38, 38), new kotlin.Pair(40, 39), new kotlin.Pair(37, 40), new kotlin.Pair(46, 41), new kotlin.Pair(45, 42), new kotlin.Pair(31, 43), new kotlin.Pair(35, 44), new kotlin.Pair(12, 45), new kotlin.Pair(15, 46), new kotlin.Pair(1, 47), new kotlin.Pair(17, 48), new kotlin.Pair(32, 49), new kotlin.Pair(9, 50), new kotlin.Pair(13, 51), new kotlin.Pair(7, 52), new kotlin.Pair(16, 53), new kotlin.Pair(6, 54), new kotlin.Pair(29, 7), new kotlin.Pair(18, 8), new kotlin.Pair(19, 9), new kotlin.Pair(20, 10), new kotlin.Pair(21, 11), new kotlin.Pair(23, 12), new kotlin.Pair(22, 13), new kotlin.Pair(26, 14), new kotlin.Pair(28, 15), new kotlin.Pair(25, 16), new kotlin.Pair(43, 55), new kotlin.Pair(47, 56), new kotlin.Pair(50, 68), new kotlin.Pair(27, 69), new kotlin.Pair(24, 70), new kotlin.Pair(33, 71), new kotlin.Pair(30, 72), new kotlin.Pair(42, 73), new kotlin.Pair(41, 74), new kotlin.Pair(39, 75), new kotlin.Pair(44, 76), new kotlin.Pair(10, 68), new kotlin.Pair(48, 61), new kotlin.Pair(49, 62), new kotlin.Pair(36, 66), new kotlin.Pair(76, 160), new kotlin.Pair(51, 67), new kotlin.Pair(117, 112), new kotlin.Pair(53, 111), new kotlin.Pair(123, 21), new kotlin.Pair(124, 22), new kotlin.Pair(126, 19), new kotlin.Pair(125, 20), new kotlin.Pair(115, 122), new kotlin.Pair(119, 123), new kotlin.Pair(116, 92), new kotlin.Pair(121, 93), new kotlin.Pair(114, 124), new kotlin.Pair(56, 59), new kotlin.Pair(60, 60), new kotlin.Pair(59, 113), new kotlin.Pair(62, 114), new kotlin.Pair(55, 113), new kotlin.Pair(54, 114), new kotlin.Pair(58, 57), new kotlin.Pair(61, 58), new kotlin.Pair(57, 115), new kotlin.Pair(63, 119), new kotlin.Pair(122, 131), new kotlin.Pair(120, 132), new kotlin.Pair(99, 133), new kotlin.Pair(118, 134), new kotlin.Pair(96, 135), new kotlin.Pair(97, 136), new kotlin.Pair(98, 137), new kotlin.Pair(100, 138), new kotlin.Pair(101, 139), new kotlin.Pair(109, 140), new kotlin.Pair(103, 141), new kotlin.Pair(111, 142), new kotlin.Pair(82, 144), new kotlin.Pair(83, 145), new kotlin.Pair(84, 146), new kotlin.Pair(85, 147), new kotlin.Pair(86, 148), new kotlin.Pair(87, 149), new kotlin.Pair(88, 150), new kotlin.Pair(89, 151), new kotlin.Pair(91, 152), new kotlin.Pair(92, 153), new kotlin.Pair(75, 154), new kotlin.Pair(67, 155), new kotlin.Pair(78, 156), new kotlin.Pair(69, 157), new kotlin.Pair(65, 158), new kotlin.Pair(81, 161), new kotlin.Pair(71, 143)});
      // Insertion-ordered, so the lists and the inverted map follow the order of the pairs as
      // written.
      LinkedHashMap grouped = new LinkedHashMap<>();
      // mapOf keeps insertion order here, so every list holds its first codes in the order they
      // appear in the array literal.
      for (Map.Entry entry : (Set<Map.Entry>) keyCodes.entrySet()) {
         // Values arrive boxed as Objects and are read through Number before being boxed again as
         // Integer keys.
         Integer code = ((Number) entry.getValue()).intValue();
         // Creates the list lazily the first time a second code is seen, so every list in the map
         // has at least one entry.
         Object keys = grouped.get(code);
         if (keys == null) {
            keys = new ArrayList<>();
            grouped.put(code, keys);
         }
         ((List) keys).add(Integer.valueOf(((Number) entry.getKey()).intValue()));
      }
      // mapCapacity sizes the backing table so that grouped.size() entries fit without a resize.
      Map reversed = new LinkedHashMap<>(kotlin.collections.MapsKt.mapCapacity(grouped.size()));
      // For example, 113 is paired with both 59 and 55, giving the list [59, 55], so 113 maps back
      // to 59. Likewise 114 maps to 62 and 68 maps to 50.
      for (Map.Entry entry : (Set<Map.Entry>) grouped.entrySet()) {
         // The non-empty list is reduced to its first key, so codes with several first
         // codes keep just the first of them.
         reversed.put(entry.getKey(), ((Number) kotlin.collections.CollectionsKt.first((List) entry.getValue())).intValue());
      }
   }
}
