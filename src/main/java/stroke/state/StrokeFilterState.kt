/*
 * Holds the state of a stroke patient filter screen for Jetpack Compose. Scalar fields delegate to
 * mutableStateOf and the lists are snapshot state lists, so composables that read them recompose
 * when they change. It pairs the paged patient list and its load status with the filter choices:
 * disease, risk-factor and gender option lists, a start and end date, age bounds, selected codes
 * and search text.
 */
package stroke.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.setValue
import app.loadmore.LoadMoreController
import app.theme.AppColors
import com.dalbebex.comm.utils.DateUtils
import com.dalbebex.comm.weiget.PageState
import com.dalbebex.comm.weiget.toPageStateData
import com.norrovio.stroke.entity.DiseaseEntity
import com.norrovio.stroke.entity.GenderEntity
import com.norrovio.stroke.entity.PatientEntity
import com.norrovio.stroke.entity.RiskFactorsEntity

class StrokeFilterState {
    var statistics by mutableStateOf(LoadMoreController())
    var layoutState by mutableStateOf(PageState.CONTENT.toPageStateData())
    var loading by mutableStateOf(false)
    /**
     * pageNo is a plain field, not snapshot state, so changing it triggers no recomposition.
     */
    var pageNo = 1
    /**
     * Changes to these lists' contents are observed; assigning a new list to the var is not.
     */
    var patients = mutableStateListOf<PatientEntity>()
    var tags = mutableStateListOf<String>()
    /**
     * The server's count of the list's patients; the list is complete when patients.size equals it.
     */
    var total by mutableStateOf(0)

    /**
     * Each option list starts with its "全部" entry as the only selected one.
     */
    var diseases = mutableStateListOf(
        DiseaseEntity("全部", 6, selected = true),
        DiseaseEntity("缺血性卒中", 1, selected = false),
        DiseaseEntity("出血性卒中", 2, selected = false),
        DiseaseEntity("短暂性脑缺血发作", 3, selected = false),
        DiseaseEntity("蛛网膜下腔出血", 4, selected = false),
        DiseaseEntity("其他类型", 5, selected = false)
    )

    var riskFactors = mutableStateListOf(
        RiskFactorsEntity("全部", 11, selected = true),
        RiskFactorsEntity("高血压", 2, selected = false),
        RiskFactorsEntity("糖尿病", 3, selected = false),
        RiskFactorsEntity("高血脂", 4, selected = false),
        RiskFactorsEntity("房颤", 5, selected = false),
        RiskFactorsEntity("冠心病", 6, selected = false),
        RiskFactorsEntity("吸烟", 8, selected = false),
        RiskFactorsEntity("超重", 9, selected = false),
        RiskFactorsEntity("肥胖", 10, selected = false)
    )

    /**
     * "全部" carries code 2 here, the same value genderCode starts with.
     */
    var genders = mutableStateListOf(
        GenderEntity("全部", 2, selected = true),
        GenderEntity("男", 1, selected = false),
        GenderEntity("女", 0, selected = false)
    )

    /**
     * The start and end date parts both begin at tomorrow's year, month and day from DateUtils, so
     * the two bounds start out equal.
     */
    var startYear by mutableStateOf(DateUtils.getTomorrowYear())
    var startMonth by mutableStateOf(DateUtils.getTomorrowMonth())
    var startDay by mutableStateOf(DateUtils.getTomorrowDay())
    var selectAll by mutableStateOf(true)
    var endYear by mutableStateOf(DateUtils.getTomorrowYear())
    var endMonth by mutableStateOf(DateUtils.getTomorrowMonth())
    var endDay by mutableStateOf(DateUtils.getTomorrowDay())
    var expanded by mutableStateOf(true)
    var startColor by mutableStateOf(AppColors.color31)
    var endColor by mutableStateOf(AppColors.color31)
    var startLabel by mutableStateOf("开始时间")
    var endLabel by mutableStateOf("结束时间")
    var startDate by mutableStateOf("")
    var endDate by mutableStateOf("")
    var startTime by mutableStateOf("")
    var endTime by mutableStateOf("")
    var themeColor by mutableStateOf(AppColors.color36)
    /**
     * The age range that the filter sends; 0 leaves a bound unset. The binding dates are taken
     * from startDate and endDate when the filter is applied.
     */
    var minAge by mutableStateOf(0)
    var maxAge by mutableStateOf(0)
    var bindingStartDate by mutableStateOf("")
    var bindingEndDate by mutableStateOf("")
    /**
     * The selected code lists start empty even though "全部" is selected in the option lists.
     */
    var selectedRiskFactors = mutableStateListOf<Int>()
    var selectedDiseaseTypes = mutableStateListOf<Int>()
    /**
     * The gender code that the filter sends; it starts at 2, "全部".
     */
    var genderCode by mutableStateOf(2)
    var searchText by mutableStateOf("")
}
