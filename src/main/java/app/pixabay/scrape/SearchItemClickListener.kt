/*
 * Opens the image screen from a search result. A click passes type 4 with the result's "href" and
 * "src" strings and navigates from the search-result fragment.
 */
package app.pixabay.scrape

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.navigation.Navigation
import com.mm.awallpaper.R

class SearchItemClickListener(val owner: SearchResultAdapter, val item: Map<*, *>) : View.OnClickListener{
    override fun onClick(view: View?) {
        val bundle = Bundle()
        bundle.putInt("type", 4)
        bundle.putString("href", item["href"] as String?)
        bundle.putString("lazysrc2x", item["src"] as String?)
        // owner.context must be an Activity, or the cast throws.
        Navigation.findNavController(owner.context as Activity, R.id.fragment_main)
            .navigate(R.id.action_searchResultFragment_to_imgMainFragment, bundle)
    }

}
