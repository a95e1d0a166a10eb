/*
 * Opens the image screen for one grid entry. A click puts type 1 and the entry's index in a bundle
 * and navigates through the controller of the fragment_main host.
 */
package app.nav.click

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.navigation.Navigation
import com.mm.awallpaper.R

class ImageClickListener(val owner: PixabayAdapter, item: Map<*, *>, private val index: Int) : View.OnClickListener{
    override fun onClick(view: View?) {
        val bundle = Bundle()
        bundle.putInt("type", 1)
        bundle.putInt("indexImg", index)
        Navigation.findNavController(owner.context as Activity, R.id.fragment_main)
            .navigate(R.id.action_navigationControlFragment_to_imgMainFragment, bundle)
    }
}
