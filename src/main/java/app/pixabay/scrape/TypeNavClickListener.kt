/*
 * Click handler for one list entry that opens the image screen with a bundle holding type 3, the
 * host's column count as "index" and the clicked position; host.useCards chooses which navigation
 * action starts that move.
 */
package app.pixabay.scrape

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.navigation.Navigation
import com.mm.awallpaper.R

class TypeNavClickListener(private val host: ModelAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val bundle = Bundle().apply {
            putInt("type", 3)
            putInt("index", host.columnCount)
            putInt("position", position)
        }
        if (host.useCards) {
            // host.context must be an Activity; any other context makes this cast throw
            // ClassCastException.
            val activity = host.context as Activity
            Navigation.findNavController(activity, R.id.fragment_main)
                .navigate(R.id.action_navigationControlFragment_to_imgMainFragment, bundle)
        } else {
            val activity = host.context as Activity
            Navigation.findNavController(activity, R.id.fragment_main)
                .navigate(R.id.action_typesPagerFragment_to_imgMainFragment, bundle)
        }
    }
}
