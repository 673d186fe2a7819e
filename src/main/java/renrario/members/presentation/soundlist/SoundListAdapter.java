/*
 * Adapts a list of SoundListItem into RecyclerView rows that each show a title. It does not own
 * the click logic: one listener supplied by the activity is attached to every row. The activity
 * resolves which row was tapped through getItem and the clicked view's adapter position.
 */
package renrario.members.presentation.soundlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import renrario.members.databinding.RecyclerViewItemBinding;
import renrario.members.model.SoundListItem;

public class SoundListAdapter extends RecyclerView.Adapter<SoundListAdapter.SoundLIstViewHolder>{

    private List<SoundListItem> soundList;
    /**
     * This one listener is shared by every view holder. It finds its row from the clicked view,
     * not from anything stored per item.
     */
    private View.OnClickListener listener;

    public SoundListAdapter(List<SoundListItem> soundList, View.OnClickListener listener) {
        this.soundList = soundList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public SoundLIstViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        RecyclerViewItemBinding binding = RecyclerViewItemBinding.inflate(inflater,viewGroup,false);
        return new SoundLIstViewHolder(binding,listener);
    }

    @Override
    public void onBindViewHolder(@NonNull SoundLIstViewHolder soundLIstViewHolder, int i) {
        // Each bind fetches the item at position i and re-attaches the listener, so recycled
        // holders always carry the shared listener.
        soundLIstViewHolder.bindSound(soundList.get(i));
    }

    @Override
    public int getItemCount() {
        return soundList.size();
    }

    /**
     * Used by the activity's click listener with the adapter position of the clicked row.
     */
    public SoundListItem getItem(int i) {
        return soundList.get(i);
    }

    /**
     * Keeps the title TextView and the root view from the item binding. The root view is what
     * receives clicks.
     */
    public static class SoundLIstViewHolder extends RecyclerView.ViewHolder implements ISoundListAdapter {
        TextView soundTittle;
        View root;

        View.OnClickListener listener;

        private SoundLIstViewHolder(RecyclerViewItemBinding binding, View.OnClickListener listener) {
            super(binding.getRoot());
            this.listener = listener;
            this.soundTittle=  binding.textViewSoundTittle;
            this.root= binding.getRoot();
        }

        private void bindSound(SoundListItem soundListItem) {
            // The listener goes on the root view, so the activity's getChildAdapterPosition call
            // gets a direct child of the RecyclerView.
            root.setOnClickListener(listener);
            soundTittle.setText(soundListItem.getSoundTitle());
        }
    }
}
