package app.input;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class KeyMap {
   public static final Object NONE = null;

   static {
      // Pairs of key codes; the first codes are then grouped by their second code.
      Map keyCodes = rf.y_2.m0(new qf.j_2[]{new qf.j_2(0, 29), new qf.j_2(11, 30), new qf.j_2(8, 31), new qf.j_2(2, 32), new qf.j_2(14, 33), new qf.j_2(3, 34), new qf.j_2(5, 35), new qf.j_2(4, 36), new qf.j_2(34, 37), new qf.j_2(38, 38), new qf.j_2(40, 39), new qf.j_2(37, 40), new qf.j_2(46, 41), new qf.j_2(45, 42), new qf.j_2(31, 43), new qf.j_2(35, 44), new qf.j_2(12, 45), new qf.j_2(15, 46), new qf.j_2(1, 47), new qf.j_2(17, 48), new qf.j_2(32, 49), new qf.j_2(9, 50), new qf.j_2(13, 51), new qf.j_2(7, 52), new qf.j_2(16, 53), new qf.j_2(6, 54), new qf.j_2(29, 7), new qf.j_2(18, 8), new qf.j_2(19, 9), new qf.j_2(20, 10), new qf.j_2(21, 11), new qf.j_2(23, 12), new qf.j_2(22, 13), new qf.j_2(26, 14), new qf.j_2(28, 15), new qf.j_2(25, 16), new qf.j_2(43, 55), new qf.j_2(47, 56), new qf.j_2(50, 68), new qf.j_2(27, 69), new qf.j_2(24, 70), new qf.j_2(33, 71), new qf.j_2(30, 72), new qf.j_2(42, 73), new qf.j_2(41, 74), new qf.j_2(39, 75), new qf.j_2(44, 76), new qf.j_2(10, 68), new qf.j_2(48, 61), new qf.j_2(49, 62), new qf.j_2(36, 66), new qf.j_2(76, 160), new qf.j_2(51, 67), new qf.j_2(117, 112), new qf.j_2(53, 111), new qf.j_2(123, 21), new qf.j_2(124, 22), new qf.j_2(126, 19), new qf.j_2(125, 20), new qf.j_2(115, 122), new qf.j_2(119, 123), new qf.j_2(116, 92), new qf.j_2(121, 93), new qf.j_2(114, 124), new qf.j_2(56, 59), new qf.j_2(60, 60), new qf.j_2(59, 113), new qf.j_2(62, 114), new qf.j_2(55, 113), new qf.j_2(54, 114), new qf.j_2(58, 57), new qf.j_2(61, 58), new qf.j_2(57, 115), new qf.j_2(63, 119), new qf.j_2(122, 131), new qf.j_2(120, 132), new qf.j_2(99, 133), new qf.j_2(118, 134), new qf.j_2(96, 135), new qf.j_2(97, 136), new qf.j_2(98, 137), new qf.j_2(100, 138), new qf.j_2(101, 139), new qf.j_2(109, 140), new qf.j_2(103, 141), new qf.j_2(111, 142), new qf.j_2(82, 144), new qf.j_2(83, 145), new qf.j_2(84, 146), new qf.j_2(85, 147), new qf.j_2(86, 148), new qf.j_2(87, 149), new qf.j_2(88, 150), new qf.j_2(89, 151), new qf.j_2(91, 152), new qf.j_2(92, 153), new qf.j_2(75, 154), new qf.j_2(67, 155), new qf.j_2(78, 156), new qf.j_2(69, 157), new qf.j_2(65, 158), new qf.j_2(81, 161), new qf.j_2(71, 143)});
      // Maps each second code to every first code paired with it, in iteration order; for example
      // 68 collects 50 and 10, 113 collects 59 and 55, 114 collects 62 and 54.
      LinkedHashMap grouped = new LinkedHashMap<>();
      for (Map.Entry entry : (Set<Map.Entry>) keyCodes.entrySet()) {
         Integer code = ((Number) entry.getValue()).intValue();
         Object keys = grouped.get(code);
         // A list is made only on the first hit for a code, so no list in grouped is ever empty.
         if (keys == null) {
            keys = new ArrayList<>();
            grouped.put(code, keys);
         }
         ((List) keys).add(Integer.valueOf(((Number) entry.getKey()).intValue()));
      }
      // Insertion order follows grouped, which is the order each second code first appears.
      Map reversed = new LinkedHashMap<>(rf.y_2.k0(grouped.size()));
      for (Map.Entry entry : (Set<Map.Entry>) grouped.entrySet()) {
         // The non-empty list is reduced by rf.m_2.F0 to one key, so codes with several first
         // codes keep just one of them.
         reversed.put(entry.getKey(), ((Number) rf.m_2.F0((List) entry.getValue())).intValue());
      }
   }
}
