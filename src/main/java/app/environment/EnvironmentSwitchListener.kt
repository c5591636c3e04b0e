/*
 * Handles a click in an environment-choice dialog. Picking a different environment saves it, shows
 * a toast and restarts the app. Picking the current one, or having no launch intent, just
 * dismisses the dialog.
 */
package app.environment

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.widget.Toast
import com.cyrorio.doctor.environment.EnvManager
import com.cyrorio.doctor.environment.Environment
import kotlin.system.exitProcess

class EnvironmentSwitchListener(
    @JvmField val environments: Array<Environment>,
    @JvmField val context: Context
) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // which is the index of the clicked item; an index outside the array throws
        // ArrayIndexOutOfBoundsException.
        val targetEnv: Environment = environments[which]
        if (targetEnv != EnvManager.environment) {
            // Persist the selected environment so it is used after the restart
            if (EnvManager.environment != targetEnv) {
                EnvManager.environment = targetEnv
                val editor = EnvManager.prefs.edit()
                editor.putString("key_current_env_name", targetEnv.name)
                // commit writes synchronously, so the new name is on disk before exitProcess below
                // ends the process.
                editor.commit()
            }
            val message = "环境已切换至 " + targetEnv.name + "，正在重启..."
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
            val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            // Without a launch intent the choice is saved but no restart happens, and control
            // falls through to dismiss.
            if (intent != null) {
                context.startActivity(Intent.makeRestartActivityTask(intent.component))
                // exitProcess ends the process right after the restart task is started, so the
                // dismiss call below is never reached on this path.
                exitProcess(0)
            }
        }
        dialog!!.dismiss()
    }

}
