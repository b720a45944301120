/*
 * Tab switcher for messages: each radio change resets both labels to the normal colour, highlights
 * the chosen one, clears the activity's fragments and shows the single messages fragment in the
 * container, flagged for sent or received messages. An unknown id leaves both labels unhighlighted
 * and nothing else changed.
 */
package app.listeners;

import android.widget.RadioGroup;

import com.b3g.banking.umnia.Activities.MessageActivity;
import com.b3g.banking.umnia.R;

public final class MessageCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final MessageActivity messageActivity;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        messageActivity.recusRadio.setTextColor(messageActivity.getResources().getColor(R.color.app_text_color));
        messageActivity.envoyesRadio.setTextColor(messageActivity.getResources().getColor(R.color.app_text_color));

        switch (checkedId) {


            case R.id.rbtn_recus:
                messageActivity.recusRadio.setTextColor(messageActivity.getResources().getColor(com.weltetix.mobile.R.color.white));
                messageActivity.clearFragments();
                // The flag is set before the replace is committed, so the one fragment instance
                // serving both tabs carries the right mode when it is shown.
                messageActivity.messagesFragment.setEnvoyes(false);
                messageActivity.fragmentManager.beginTransaction().addToBackStack(null).replace(R.id.message_container, messageActivity.messagesFragment, null).commit();
                break;

            case R.id.rbtn_envoye:
                messageActivity.envoyesRadio.setTextColor(messageActivity.getResources().getColor(com.weltetix.mobile.R.color.white));

                messageActivity.clearFragments();
                messageActivity.messagesFragment.setEnvoyes(true);
                messageActivity.fragmentManager.beginTransaction().addToBackStack(null).replace(R.id.message_container, messageActivity.messagesFragment, null).commit();
                break;
        }
    }

    public MessageCheckedListener(MessageActivity messageActivity) {
        this.messageActivity = messageActivity;
    }
}
