/*
 * Builds explicit intents for the app's screens and starts them: from a Context for plain
 * launches, from a Fragment when a result must come back, or from an AppCompatActivity when
 * earlier screens must go. Most launches set FLAG_ACTIVITY_CLEAR_TOP, so if the target is already
 * in the task, the screens above it are closed rather than a copy being stacked. The auth and home
 * launches reset the whole task instead. Arguments travel as a Bundle under a string extra key
 * that the receiving screen must read with the same key. loadFragment covers navigation inside one
 * activity.
 */
package com.ixnolio.oxymoney.view.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.ixnolio.oxymoney.view.auth.AuthActivity
import com.ixnolio.oxymoney.view.bbps.OxyServicesActivity
import com.ixnolio.oxymoney.view.cards.CardListActivity
import com.ixnolio.oxymoney.view.cards.PrepaidCardTransationHistoryListActivity
import com.ixnolio.oxymoney.view.dmt.TransactionActivity
import com.ixnolio.oxymoney.view.home.CardReportListActivity
import com.ixnolio.oxymoney.view.home.HomeActivity
import com.ixnolio.oxymoney.view.home.ReportListActivity
import com.ixnolio.oxymoney.view.ifsc.IFSCActivity
import com.ixnolio.oxymoney.view.upi.ComplaintHistoryListActivity
import com.ixnolio.oxymoney.view.upi.TransationHistoryListActivity

class UIIntentsImpl : UIIntents() {
    override fun launchSearchIFSCActivity(
        context: Context,
        fragment: Fragment,
        requestCode: Int,
        bundle: Bundle?,
        type: Int
    ) {
        val intent = Intent(context, IFSCActivity::class.java)
        // Assigning flags replaces any flags already on the intent, so the result comes back to
        // this fragment's onActivityResult with requestCode.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        // The bundle is nullable, so IFSCActivity must cope with no details under this key.
        intent.putExtra("set_ifsc_details", bundle)
        intent.putExtra("ifsc_type", type)
        fragment.startActivityForResult(intent, requestCode)
    }

    override fun launchFileSelectorActivity(context: Context, fragment: Fragment, type: Int, requestCode: Int) {
        val intent = Intent(context, FileSelectorActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        // The selector reads its mode as an Int under "file_selection", and the chosen file comes
        // back to the fragment under requestCode.
        intent.putExtra("file_selection", type)
        fragment.startActivityForResult(intent, requestCode)
    }

    override fun launchAuthActivity(context: Context) {
        val intent = Intent(context, AuthActivity::class.java)
        // CLEAR_TASK only works together with NEW_TASK, which is added next. Both are needed to
        // empty the task so Back cannot return to the screens that came before the auth screen.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun launchUpiTransactionHistoryActivity(context: Context) {
        val intent = Intent(context, TransationHistoryListActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        context.startActivity(intent)
    }

    override fun launchUpiComplaintHistoryActivity(context: Context) {
        val intent = Intent(context, ComplaintHistoryListActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        context.startActivity(intent)
    }

    override fun launchReportListActivity(context: Context, bundle: Bundle) {
        val intent = Intent(context, ReportListActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        // The whole Bundle is nested under one key, so the receiver must unpack it with
        // getBundleExtra("report_key") and not read its fields from the top-level extras.
        intent.putExtra("report_key", bundle)
        context.startActivity(intent)
    }

    override fun launchCardReportListActivity(context: Context, bundle: Bundle) {
        val intent = Intent(context, CardReportListActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("report_key", bundle)
        context.startActivity(intent)
    }

    override fun launchPrepaidCardTransactionHistoryListActivity(context: Context, bundle: Bundle) {
        val intent = Intent(context,PrepaidCardTransationHistoryListActivity::class.java )
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        // Despite the key name, "cardId" holds a Bundle, not a single id value, and the receiver
        // has to read it as a bundle.
        intent.putExtra("cardId", bundle)
        context.startActivity(intent)
    }

    override fun launchCardTransactionActivity(context: Context, bundle: Bundle) {
        val intent = Intent(context, PrepaidCardTransationHistoryListActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("cardId", bundle)
        context.startActivity(intent)
    }

    override fun launchTransactionActivity(context: Context, bundle: Bundle) {
        val intent = Intent(context, TransactionActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("EXTRA_TRANSACTION_BUNDLE", bundle)
        context.startActivity(intent)
    }

    override fun launchOxyServicesActivity(context: Context, bundle: Bundle?) {
        val intent = Intent(context, OxyServicesActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        // The bundle may be null, so OxyServicesActivity must handle the key being absent or null.
        intent.putExtra("EXTRA_OXY_SERVICE_BUNDLE", bundle)
        context.startActivity(intent)
    }
    override fun launchHomeActivity(activity: AppCompatActivity) {
        val intent = Intent(activity, HomeActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
        // Runs after startActivity so the new home screen is already requested before this
        // activity and the ones below it with the same affinity are finished.
        activity.finishAffinity()
    }

    override fun launchCardListActivity(context: Context) {
        val intent = Intent(context, CardListActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        context.startActivity(intent)

    }
    override fun launchContactPickActivity(fragment: Fragment, requestCode: Int){
         // ACTION_PICK on the phone-number content URI lets the user choose one phone entry. Its
         // content URI is delivered back to the fragment under requestCode.
         val contactPickerIntent = Intent(
            Intent.ACTION_PICK,
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI
        )

        fragment.startActivityForResult(contactPickerIntent, requestCode)
    }

    override fun loadFragment(
        supportFragmentManager: FragmentManager,
        fragmentContainerID: Int,
        fragment: Fragment,
        addBackStack: Boolean
    ) {
        val transaction = supportFragmentManager.beginTransaction()
        // Must come before add or replace, because custom animations only apply to operations
        // queued after this call.
        transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right)

        // With addBackStack, the new fragment is layered over the current one, and Back pops it
        // off. Without it, replace removes the container's fragments and no back entry is
        // recorded.
        if (addBackStack) {
            transaction.add(fragmentContainerID, fragment)
            transaction.addToBackStack(fragment.tag)
        } else transaction.replace(fragmentContainerID, fragment)
        // commit schedules the transaction asynchronously and throws if the activity's state has
        // already been saved.
        transaction.commit()
    }
}
