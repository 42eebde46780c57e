package unnamed;

public interface DataProvider {
   Object fetch(Function2 block, ContinuationBase continuation);

   DataSnapshot getData();
}
