/*
 * JPA entity mapped to table symptome, holding a free-text observation tied to one Consultation
 * through the consultation_id foreign key. The onCreate and onUpdate callbacks stamp dateCreation
 * at insert and dateModification at each update. Both dates are stored as full timestamps. The
 * consultation link is hidden from JSON.
 */
package org.syvilix.gestiondespatients.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "symptome")
public class Symptome {

    @Id
    @GeneratedValue
    private Long id;
    private String observation;
    /**
     * TemporalType.TIMESTAMP keeps both the date and the time of day in the column.
     */
    @Column(name = "date_creation")
    @Temporal(TemporalType.TIMESTAMP)
    private Date dateCreation;
    @Column(name = "date_modification")
    @Temporal(TemporalType.TIMESTAMP)
    private Date dateModification;
    /**
     * Excluded from JSON both ways. A Symptome posted as JSON arrives with consultation null and
     * must be linked with setConsultation.
     */
    @JsonIgnore
    @ManyToOne
    @JoinColumn(name = "consultation_id")
    private Consultation consultation;

    /**
     * Overwrites any dateCreation set before the first persist.
     */
    @PrePersist
    protected void onCreate() {
        dateCreation = new Date();
    }
    /**
     * Leaves dateCreation untouched, so the insert time survives later updates.
     */
    @PreUpdate
    protected void onUpdate() {
        dateModification = new Date();
    }

    /**
     * A null consultation here persists the row with no consultation_id.
     */
    public Symptome(final Long id, final String observation, final Date dateCreation, final Date dateModification, final Consultation consultation) {
        this.id = id;
        this.observation = observation;
        this.dateCreation = dateCreation;
        this.dateModification = dateModification;
        this.consultation = consultation;
    }

    public Symptome() {
    }

    public Long getId() {
        return this.id;
    }

    public String getObservation() {
        return this.observation;
    }

    public Date getDateCreation() {
        return this.dateCreation;
    }

    public Date getDateModification() {
        return this.dateModification;
    }

    public Consultation getConsultation() {
        return this.consultation;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public void setObservation(final String observation) {
        this.observation = observation;
    }

    public void setDateCreation(final Date dateCreation) {
        this.dateCreation = dateCreation;
    }

    public void setDateModification(final Date dateModification) {
        this.dateModification = dateModification;
    }

    @JsonIgnore
    public void setConsultation(final Consultation consultation) {
        this.consultation = consultation;
    }
}
