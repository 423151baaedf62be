/*
 * Holds, as Compose state, a start date and the week of schedule entries shown from it, and loads
 * doctor schedules for that date through a Retrofit API. selectMonth and shiftWeek only move
 * selectedDate, and loadDoctorSchedules reads it when its request runs, so a new date needs a new
 * load call. Each load posts START and then a result or ERROR to one shared LiveData and replaces
 * weekList. On failure, weekList becomes seven empty days built from selectedDate. ErrorHandler
 * covers exceptions that escape the launched coroutine.
 */
package com.norrovio.stroke.module.myself.servicetime

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.Gson
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.network.exception.NetException
import com.dalbebex.comm.network.baseRetrofit
import com.dalbebex.comm.network.result.ResultIntercept
import com.dalbebex.comm.utils.DateUtils
import com.norrovio.stroke.entity.ServiceTimeWeekEntity
import neterror.NetErrorCode as ErrorCodes
import java.util.Calendar
import java.util.Date
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import netresult.ApiResult
import retrofit2.http.GET
import retrofit2.http.Query

class ServiceTimeViewModel : ViewModel() {

    /**
     * Read by both the request and buildWeekEntities as the first of seven days, so changing it
     * changes which week any fallback list covers.
     */
    var selectedDate by mutableStateOf(DateUtils.withDayOfWeek(dayIndex = 2))
    var weekList by mutableStateOf<List<ServiceTimeWeekEntity>>(emptyList())

    var loading by mutableStateOf(false)
        private set

    /**
     * month is 1-based and shifted to Calendar's 0-based field: month 3 sets Calendar.MONTH to 2,
     * with day 1. The time of day stays at the current clock time.
     */
    fun selectMonth(year: Int, month: Int) {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month - 1)
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        selectedDate = calendar.time
    }

    /**
     * A move of exactly ±7 days keeps the weekday of selectedDate, so a week-aligned start stays
     * aligned.
     */
    fun shiftWeek(forward: Boolean) {
        selectedDate = if (forward) {
            DateUtils.addDays(selectedDate, 7)
        } else {
            DateUtils.addDays(selectedDate, -7)
        }
    }

    /**
     * Created once and returned by every load call, so repeated loads post to the same observers.
     */
    private val doctorScheduleLiveData: MutableLiveData<AsyncData> by lazy {
        MutableLiveData<AsyncData>()
    }

    /**
     * The yyyy-MM-dd form is used both for the query parameter and for the date of each fallback
     * entry.
     */
    private fun formatDate(date: Date): String {
        return TimeUtils.date2String(
            date,
            TimeUtils.getSafeDateFormat("yyyy-MM-dd")
        )
    }

    fun loadDoctorSchedules(): LiveData<AsyncData> {
        val handler = ErrorHandler(this)
        doctorScheduleLiveData.value = AsyncData.START
        viewModelScope.launch(handler) {
            val deferred = async {
                baseRetrofit.create(DoctorScheduleApi::class.java)
                    .fetchDoctorSchedules(formatDate(selectedDate))
            }
            // The response is serialized and parsed again as ResultIntercept to read its code and
            // msg generically. An invalid code becomes a NetException, which the catch below turns
            // into an error result.
            val apiResult: ApiResult<BaseResponse<List<ServiceTimeWeekEntity>>> = try {
                val result = deferred.await()
                val resultToJson = Gson().toJson(result)

                val resultIntercept: ResultIntercept =
                    Gson().fromJson(resultToJson!!, ResultIntercept::class.java)

                if (resultIntercept.isCodeInvalid()) {
                    throw NetException(
                        resultIntercept.code,
                        resultIntercept.msg
                    )
                }
                ApiResult.success(result)


            } catch (e: Exception) {
                // Cancellation is rethrown so that it is not turned into an error result.
                if (e is CancellationException) throw e
                e.printStackTrace()
                // A NetException is kept as is, whether it came from the invalid-code check or
                // from the call.
                when (e) {
                    is NetException -> {
                        ApiResult.error(e)
                    }
                    is NetException -> {
                        ApiResult.error(e)
                    }
                    else -> {
                        // Any other failure is wrapped in a NetException with an empty message;
                        // which error code it gets depends on NetworkUtils.isConnected().
                        ApiResult.error(
                            NetException(
                                if (NetworkUtils.isConnected()) ErrorCodes.generalErrorCode()
                                else ErrorCodes.networkErrorCode(),
                                ""
                            )
                        )
                    }
                }
            }
            // Only publish the response when no error was reported
            apiResult.error?.composeException { _, _ ->
                weekList = buildWeekEntities()
                // The error path replaces weekList with seven empty days and posts ERROR carrying
                // the NetException.
                doctorScheduleLiveData.value = AsyncData.ERROR.withData(apiResult.error)
            } ?: run {
                // Success posts the response list, which may be null. weekList then falls back to
                // empty days if that list is null.
                doctorScheduleLiveData.value = AsyncData
                    .ofResponse()
                    .withData(apiResult.data?.data)
                weekList = apiResult.data?.data ?: buildWeekEntities()
            }
        }
        return doctorScheduleLiveData
    }

    /**
     * Example: for a selectedDate of day D, the entries cover D through D+6, each with empty
     * morning, afternoon and evening lists.
     */
    private fun buildWeekEntities(): List<ServiceTimeWeekEntity> {
        val days = mutableListOf<ServiceTimeWeekEntity>()
        for (i in 0..6) {
            val date = DateUtils.addDays(selectedDate, i)
            days.add(
                ServiceTimeWeekEntity(
                    date = formatDate(date),
                    morningDateList = emptyList(),
                    afternoonDateList = emptyList(),
                    eveningDateList = emptyList()
                )
            )
        }
        return days
    }

    private class ErrorHandler(private val model: ServiceTimeViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        /**
         * This reaches failures not caught inside the coroutine. It also resets weekList to empty
         * days, and posts CANCELLED or ERROR depending on the exception type.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            model.weekList = model.buildWeekEntities()
            if (exception is CancellationException) {
                model.doctorScheduleLiveData.value = AsyncData.CANCELLED
            } else {
                model.doctorScheduleLiveData.value = AsyncData.ERROR.withData(exception)
            }
        }
    }

    /**
     * Retrofit builds this from baseRetrofit. The date query takes the yyyy-MM-dd string from
     * formatDate.
     */
    interface DoctorScheduleApi {
        @GET("/api/v1/doctoraccount/getDoctorScheduleListByDate")
        suspend fun fetchDoctorSchedules(@Query("date") date: String): BaseResponse<List<ServiceTimeWeekEntity>>
    }
}
