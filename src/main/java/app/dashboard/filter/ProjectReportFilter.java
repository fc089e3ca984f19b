/*
 * Serializable bean of project report criteria: a code, a start and end date, and distributor,
 * customer and project selections. Values are stored and returned unchanged, with no validation or
 * change notification.
 */
package app.dashboard.filter;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.ProjectDTO;

import java.io.Serializable;
import java.util.Calendar;

public class ProjectReportFilter implements Serializable {

    private String code;
    /**
     * The dates are kept as the caller's Calendar objects, so later changes the caller makes to
     * them are visible through this filter.
     */
    private Calendar startDate;
    private Calendar endDate;
    private DistributorDTO distributor;
    private CustomerDTO customer;
    /**
     * Serialization needs the project, customer and distributor objects to be serializable.
     */
    private ProjectDTO project;

    public CustomerDTO getCustomer() {
        return customer;
    }

    public DistributorDTO getDistributor() {
        return distributor;
    }

    public Calendar getStartDate() {
        return startDate;
    }

    public ProjectDTO getProject() {
        return project;
    }

    public Calendar getEndDate() {
        return endDate;
    }

    public String getCode() {
        return code;
    }

    public void setCustomer(CustomerDTO customer) {
        this.customer = customer;
    }

    public void setDistributor(DistributorDTO distributor) {
        this.distributor = distributor;
    }

    public void setStartDate(Calendar startDate) {
        this.startDate = startDate;
    }

    public void setProject(ProjectDTO project) {
        this.project = project;
    }

    public void setEndDate(Calendar endDate) {
        this.endDate = endDate;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
