package app.messaging;

/**
 * Page change events of a pager.
 */
public interface PageCallback {
   void onPageScrollStateChanged(int state);

   void onPageSelected(int position);

   void onPageScrolled(int position, float offset);
}
