/*
 * Shows the set-as options in a RecyclerView, one row per SetSoundAsListItem with its icon and
 * text, inflated through view binding. Every row gets the same click listener, given in the
 * constructor, so the listener itself has to work out which row was tapped; getItem lets it turn a
 * position back into the option. The adapter stores the list it is given by reference, without
 * copying it.
 */
package renrario.members.presentation.soundplayer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import renrario.members.databinding.RecyclerViewSetAsItemBinding;
import renrario.members.model.SetSoundAsListItem;

public class SetSoundAsListAdapter extends RecyclerView.Adapter<SetSoundAsListAdapter.SetSoundSoundAsListViewHolder> {
        private List<SetSoundAsListItem> setSoundAsList;
        /**
         * One listener shared by all rows, attached to each row's root view when the row is bound.
         */
        private View.OnClickListener listener;

        public SetSoundAsListAdapter(List<SetSoundAsListItem> setSoundAsList, View.OnClickListener listener) {
            this.setSoundAsList = setSoundAsList;
            this.listener = listener;
        }

        @Override
        public SetSoundSoundAsListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerViewSetAsItemBinding binding = RecyclerViewSetAsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new SetSoundSoundAsListViewHolder(binding, listener);
        }

        @Override
        public void onBindViewHolder(SetSoundSoundAsListViewHolder holder, int position) {
            holder.bindSetSoundAsItem(setSoundAsList.get(position));
        }

        @Override
        public int getItemCount() {
            return setSoundAsList.size();
        }

        public SetSoundAsListItem getItem(int position) {
            return setSoundAsList.get(position);
        }

        /**
         * Holds a row's icon and text views; its constructor is private, so only the enclosing
         * adapter creates holders.
         */
        public static class SetSoundSoundAsListViewHolder extends RecyclerView.ViewHolder implements ISetSoundAsListAdapter {
            ImageView setSoundAsItemIcon;
            TextView setSoundAsItemText;
            View root;
            View.OnClickListener listener;

            private SetSoundSoundAsListViewHolder(RecyclerViewSetAsItemBinding binding, View.OnClickListener listener) {
                super(binding.getRoot());
                this.listener = listener;
                setSoundAsItemIcon = binding.imageViewSetAsItemIcon;
                setSoundAsItemText = binding.textViewSetAsItemText;
                root = binding.getRoot();
            }

            private void bindSetSoundAsItem(SetSoundAsListItem setSoundAsListItem) {
                // Set again on every bind because a recycled holder shows a different item each
                // time, though the listener is the same one.
                root.setOnClickListener(listener);
                setSoundAsItemIcon.setImageResource(setSoundAsListItem.getImage());
                setSoundAsItemText.setText(setSoundAsListItem.getText());
            }
        }
    }
