/*
 * Reconciles accounts through AccountChangeReceiver for either account-change code. Both codes do
 * the same work, and any other code does nothing.
 */
package app.home

import com.seldelin.home.receiver.AccountChangeReceiver

class MaintenanceTask(val action : Int) : Runnable {

    override fun run() {
        when (action) {
            ACCOUNTS_UPDATED -> {
                AccountChangeReceiver.reconcileAccounts()
            }
            LOGIN_ACCOUNTS_CHANGED -> AccountChangeReceiver.reconcileAccounts()
        }
    }

    companion object {
        const val ACCOUNTS_UPDATED : Int = 0
        const val LOGIN_ACCOUNTS_CHANGED : Int = 1
    }
}
