package app.home

import com.seldelin.home.receiver.AccountChangeReceiver

class MaintenanceTask(val action : Int) : Runnable {

    override fun run() {
        when (action) {
            ACTION_TASK1 -> {
                AccountChangeReceiver.reconcileAccounts()
            }
            ACTION_TASK2 -> AccountChangeReceiver.reconcileAccounts()
        }
    }

    companion object {
        private const val ACTION_TASK1 : Int = 0
        private const val ACTION_TASK2 : Int = 1
    }
}
