package geometry;

import java.util.ArrayList;
import java.util.Random;

public class RandomSampler {

   /**
    * Returns min(k, n) distinct indices from {@code 0..n-1} in random order,
    * or an empty array if that count is not positive.
    */
   public static int[] pickDistinct (Random rng, int k, int n) {
      // Clamp so k never exceeds the available indices; a negative n also ends in the empty
      // result.
      if (k > n) {
         k = n;
      }
      if (k <= 0) {
         return new int[0];
      }
      // candidate indices 0..n-1
      ArrayList<Integer> indices = new ArrayList<>();
      for (int i = 0; i < n; i++) {
         indices.add (i);
      }
      int[] result = new int[k];
      for (int i = 0; i < k; i++) {
         // pick one of the remaining indices at random and remove it
         int j = rng.nextInt (indices.size());
         result[i] = indices.get (j);
         indices.remove (j);
      }
      return result;
   }
}
