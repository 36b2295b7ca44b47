package com.belvatix.acitivities;

/**
 * The state-government ("2") job-profile form: the same form as the central-government one, which
 * picks departments of the chosen state and wanted districts of that state by employment type.
 * ButterKnife finds the superclass's injector.
 */
public class ProfessionalDetailSetupUpActivity extends CentralGovtProfessionalDetailSetupUpActivity {
}
