/*
 * Groups Prescription rows under one ordonnance linked to a Consultation, a Service and a
 * DossierMedical. The list has no plain setter: setPrescriptions refills the same managed list and
 * points each item back at this ordonnance. That back-link matters because Prescription holds the
 * foreign key. Creation and update times come from JPA callbacks. No field is hidden from JSON, so
 * every association is serialised.
 */
package org.syvilix.gestiondespatients.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import lombok.Getter;
import lombok.Setter;

@Entity
@Table(name = "ordonnance")
public class Ordonnance {

	@Id
	@GeneratedValue
	@Getter
	@Setter
	private Long id;
	@Getter
	@Column(name = "date_creation")
	@Temporal(TemporalType.TIMESTAMP)
	private Date dateCreation;
	@Getter
	@Column(name = "date_modification")
	@Temporal(TemporalType.TIMESTAMP)
	private Date dateModification;
	/**
	 * Prescription owns the ordonnance foreign key; cascade ALL saves prescriptions with the
	 * ordonnance, and orphanRemoval deletes those taken out of this list.
	 */
	@Getter
	@OneToMany(mappedBy = "ordonnance", orphanRemoval = true, cascade = CascadeType.ALL)
	private List<Prescription> prescriptions = new ArrayList<>();
	/**
	 * Ordonnance owns consultation_id for this one-to-one.
	 */
	@Getter
	@OneToOne
	@JoinColumn(name = "consultation_id")
	@Setter
	private Consultation consultation;
	@Getter
	@ManyToOne
	@JoinColumn(name = "service_id")
	@Setter
	private Service service;
	@Getter
	@ManyToOne
	@JoinColumn(name = "dossier_medical_id")
	@Setter
	private DossierMedical dossierMedical;

	/**
	 * Overwrites any dateCreation given to the constructor or setter.
	 */
	@PrePersist
	protected void onCreate() {
		this.dateCreation = new Date();
	}

	@PreUpdate
	protected void onUpdate() {
		this.dateModification = new Date();
	}

	// Keeps the managed collection and links each prescription back to this ordonnance
	public void setPrescriptions(List<Prescription> prescriptions) {
		// Prescriptions dropped by this clear are deleted on flush because of orphanRemoval; a
		// null argument leaves the list empty. The argument is copied first, as it may be this
		// very list, and a null list left by the constructor is replaced.
		List<Prescription> nouvelles = prescriptions == null ? null : new ArrayList<>(prescriptions);
		if (this.prescriptions == null) {
			this.prescriptions = new ArrayList<>();
		}
		this.prescriptions.clear();
		if (nouvelles != null) {
			for (Prescription prescription : nouvelles) {
				// A null element throws NullPointerException here, after the old contents have
				// already been cleared.
				prescription.setOrdonnance(this);
				this.getPrescriptions().add(prescription);
			}
		}
	}

	/**
	 * Assigns the list as given without calling setOrdonnance on its items, so their
	 * back-references must already be set for the foreign key to be written.
	 */
	public Ordonnance(final Long id, final Date dateCreation, final Date dateModification, final List<Prescription> prescriptions, final Consultation consultation, final Service service, final DossierMedical dossierMedical) {
		this.id = id;
		this.dateCreation = dateCreation;
		this.dateModification = dateModification;
		this.prescriptions = prescriptions;
		this.consultation = consultation;
		this.service = service;
		this.dossierMedical = dossierMedical;
	}

	public Ordonnance() {
	}

	public void setDateCreation(final Date dateCreation) {
		this.dateCreation = dateCreation;
	}

	public void setDateModification(final Date dateModification) {
		this.dateModification = dateModification;
	}
}
