package unnamed;

public class RouteNotifier extends at1 {
   public RouteNotifier() {
   }

   @Override
   public void dispatch(int typeMask, nb0 insets) {
      // Converts typeMask with qt1.a before applying the insets to e.
      WindowInsetsHelper.setInsetsOn(this.e, qt1.a(typeMask), insets.d());
   }

   public RouteNotifier(WindowInsets2 insets) {
       super(insets);
   }
}
