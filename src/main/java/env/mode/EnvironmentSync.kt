/*
 * Points the app's servers at the environment that EnvironmentMode resolves. syncEnvironment sets
 * the main, primary, secondary and extra servers from the matching dev, test or prod getters in
 * one pass, and getMode simply forwards to detectMode.
 */
package env.mode

import config.AppContext
import config.ServerConfig

class EnvironmentSync {

    companion object{

        fun getMode():Int{
            return EnvironmentMode.detectMode()
        }

        fun syncEnvironment(){
            // Only production uses the prod extra server; development, testing and the else branch
            // all set the default one. MODE_PRE_PRODUCTION has no case of its own, so it takes the
            // else branch and gets the development servers.
            when (EnvironmentMode.detectMode()) {
                EnvironmentMode.MODE_DEVELOPMENT -> {
                    AppContext.setMainServer(AppContext.devMainServer())
                    ServerConfig.setPrimary(ServerConfig.devPrimary())
                    ServerConfig.setSecondary(ServerConfig.devSecondary())
                    AppContext.setExtraServer(AppContext.defaultExtraServer())
                }
                EnvironmentMode.MODE_TESTING -> {
                    AppContext.setMainServer(AppContext.testMainServer())
                    ServerConfig.setPrimary(ServerConfig.testPrimary())
                    ServerConfig.setSecondary(ServerConfig.testSecondary())
                    AppContext.setExtraServer(AppContext.defaultExtraServer())
                }
                EnvironmentMode.MODE_PRODUCTION -> {
                    AppContext.setMainServer(AppContext.prodMainServer())
                    ServerConfig.setPrimary(ServerConfig.prodPrimary())
                    ServerConfig.setSecondary(ServerConfig.prodSecondary())
                    AppContext.setExtraServer(AppContext.prodExtraServer())
                }
                else -> {
                    AppContext.setMainServer(AppContext.devMainServer())
                    ServerConfig.setPrimary(ServerConfig.devPrimary())
                    ServerConfig.setSecondary(ServerConfig.devSecondary())
                    AppContext.setExtraServer(AppContext.defaultExtraServer())
                }
            }
            getMode()
        }
    }


}
