/*
 * Handles login and phone-change results for a LoginViewModel, with the integer branch choosing
 * both the expected input type and the action. Branches 2, 3 and 4 cast the input to an
 * ApiResponse and pass it to viewModel.handleResponse, with a new handler as onSuccess: branch 2
 * gets branch 1, branch 3 gets branch 0, and branch 4 gets branch 5. Branches 0 and 1 store the
 * token, phone and user id, then fire loginSuccessEvent and possibly resultEvent. Any other branch
 * value only stores the phone and fires mobileChangedEvent.
 */
package com.cyrorio.pharmacy.module.login.vm

import android.util.Log
import com.cyrorio.pharmacy.bean.ApiResponse
import com.cyrorio.pharmacy.bean.home.LoginResult
import com.cyrorio.pharmacy.data.AppAccount
import com.cyrorio.pharmacy.util.operationutil.AppSetting
import unnamed.ComposeFunction2Dispatcher

class LoginResultHandler(
    private val viewModel: LoginViewModel,private val phone:String,private val branch:Int):
    (Any?) -> Unit{

    /**
     * Takes the same three values with phone first and forwards them to the primary constructor.
     */
    constructor(phone: String, viewModel: LoginViewModel, branch: Int) : this(viewModel, phone, branch)

    /**
     * Each branch casts p1 without checking, so an input of the wrong type for the branch throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?) {
       when(branch) {
           0 -> {
               val result = p1 as LoginResult?
               if(result != null){
                   Log.e("jdoe", " userId = " + result.userId)
                   AppAccount.getInstance()
                   // A null token is stored as an empty string and does not leave the old value in
                   // place.
                   AppSetting.putString("user_token", result.token ?: "")
                   AppAccount.getInstance()
                   AppSetting.putString("user_phone", phone)
                   AppAccount.getInstance()
                   AppAccount.getInstance().setUserId(result.userId ?: "")
                   viewModel.loginSuccessEvent.value = true
                   val userId = result.userId ?: ""
                   val userSig = result.userSig ?: ""
                   // resultEvent fires only when both values are non-empty; a result with a userId
                   // but an empty userSig fires loginSuccessEvent alone.
                   if (userId.isNotEmpty() && userSig.isNotEmpty()) {
                       viewModel.resultEvent.value = LoginResult(userSig, userId, result.token)
                   }
               }

           }
           // Does the same as branch 0 but writes no log line.
           1->{
               val result = p1 as LoginResult?
               if(result != null){
                   AppAccount.getInstance()
                   AppSetting.putString("user_token", result.token ?: "")
                   AppAccount.getInstance()
                   AppSetting.putString("user_phone", phone)
                   AppAccount.getInstance()
                   AppAccount.getInstance().setUserId(result.userId ?: "")
                   viewModel.loginSuccessEvent.value = true
                   val userId: String = result.userId.orEmpty()
                   val userSig: String = result.userSig.orEmpty()
                   if (userId.isNotEmpty() && userSig.isNotEmpty()) {
                       viewModel.resultEvent.value = LoginResult(userSig, userId, result.token)
                   }
               }
           }

           2 ->{
               // Because of generic erasure, this cast checks only ApiResponse and not its type
               // argument.
               val response = p1 as ApiResponse<LoginResult>
               viewModel.handleResponse<LoginResult>(
                   response,
                   onSuccess = LoginResultHandler(phone,viewModel,1),
                   onFailure = ComposeFunction2Dispatcher(0),
               )
           }
           3 -> {
               val response = p1 as ApiResponse<LoginResult>
               viewModel.handleResponse<LoginResult>(
                   response,
                   onSuccess = LoginResultHandler(phone,viewModel,0),
                   onFailure = ComposeFunction2Dispatcher(0),
               )
           }
           4 -> {
               val response = p1 as ApiResponse<String>
               viewModel.handleResponse<String>(
                   response,
                   onSuccess = LoginResultHandler(viewModel,phone,5),
                   onFailure = ComposeFunction2Dispatcher(0),
               )
           }
           else ->{
               // Reached for branch 5, which branch 4 creates as the success handler of a String
               // response.
               val message = p1 as String
               viewModel.mobileChangedEvent.value = true
               AppAccount.getInstance()
               AppSetting.putString("user_phone", phone)
           }
       }
       return

    }
}
